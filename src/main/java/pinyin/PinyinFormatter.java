package pinyin;

import java.util.Comparator;
import java.util.List;

import matching.Match;
import matching.WordDictionary;

final class PinyinFormatter {

  /**
   * One shared instance; the comparator keeps no state.
   */
  static final ItemComparator COMPARATOR = new ItemComparator();

  /**
   * Null or empty input is returned unchanged. Words of the dictionary (chosen by format, forward
   * longest when null) take their own syllables; every other char is converted on its own. All
   * are joined with separator, with none after the last. Example: "ab" with "," gives "a,b",
   * because non-Chinese chars pass through; "重庆市" gives "CHONG,QING,SHI".
   */
  static String format(
      final String str, final WordDictionary dictionary, final List<Object> polyphoneList,
      final String separator, final PinyinFormat format) {
    if (str == null || str.length() == 0) {
      return str;
    }
    String[] wordSyllables = new String[str.length()];
    if (dictionary != null) {
      for (Match match : (format == null ? PinyinFormat.FORWARD_LONGEST : format).select(dictionary.findAll(str))) {
        String[] syllables = dictionary.getPinyin(match.getWord());
        System.arraycopy(syllables, 0, wordSyllables, match.getStart(), syllables.length);
      }
    }
    StringBuffer resultPinyinStrBuf = new StringBuffer();
    for (int i = 0; i < str.length(); i++) {
      resultPinyinStrBuf.append(wordSyllables[i] != null ? wordSyllables[i] : Pinyin.toPinyin(str.charAt(i)));
      if (i == str.length() - 1) {
        continue;
      }
      resultPinyinStrBuf.append(separator);
    }
    return resultPinyinStrBuf.toString();
  }

  // Orders by start ascending; on equal start the longer item comes first.
  static final class ItemComparator implements Comparator<Match> {

    @Override
    public int compare(final Match o1, final Match o2) {
      if (o1.getStart() == o2.getStart()) {
        if (o1.length() < o2.length()) {
          return 1;
        } else if (o1.length() == o2.length()) {
          return 0;
        } else {
          return -1;
        }
      } else {
        if (o1.getStart() < o2.getStart()) {
          return -1;
        } else if (o1.getStart() == o2.getStart()) {
          return 0;
        } else {
          return 1;
        }
      }
    }

  }

}
