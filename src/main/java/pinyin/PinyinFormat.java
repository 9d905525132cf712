package pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import matching.Match;

/**
 * How dictionary words found in a text are chosen when they overlap.
 */
enum PinyinFormat {

    /**
     * From the left, the longest word at each place; words overlapping a chosen one are skipped.
     */
    FORWARD_LONGEST {
        @Override
        List<Match> select(List<Match> matches) {
            List<Match> sorted = new ArrayList<>(matches);
            Collections.sort(sorted, PinyinFormatter.COMPARATOR);
            List<Match> chosen = new ArrayList<>();
            int end = 0;
            for (Match match : sorted) {
                if (match.getStart() >= end) {
                    chosen.add(match);
                    end = match.getEnd();
                }
            }
            return chosen;
        }
    };

    abstract List<Match> select(List<Match> matches);
}
