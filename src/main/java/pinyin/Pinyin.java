package pinyin;

import java.util.List;

import matching.WordDictionary;

public final class Pinyin {

	static WordDictionary dictionary = WordDictionary.of(PinyinTable.placeNames);
	static List<Object> polyphones = null;
	static PinyinFormat format = null;

	/**
	 * Builds a 9-bit index: the low 8 bits come from value[index], and bit index % 8 of
	 * pinyinFlag[index / 8] adds 0x100. Example: index 13 reads flag byte 1, bit 5; a value byte
	 * of 0x2A with that bit set gives 0x12A = 298.
	 */
	private static short lookupFlag(final byte[] pinyinFlag, final byte[] value, final int index) {
		// 计算字典所在数组中的位置
		final int pos = index / 8;
		// 计算对应位数据所在的标识数组的比特位
		final int bit = index % 8;
		// 取对应的拼音输出
		short codeIndex = (short) (value[index] & 0xff);
		// 判断是否有对应的拼音标识
		if ((pinyinFlag[pos] & PinyinTable.bitMasks[bit]) != 0) {
			// 标识位为第二字节，置 0x100
			codeIndex |= 0x0100;
		}
		return codeIndex;
	}

	/**
	 * 根据汉字查询拼音
	 *
	 * @param c
	 *            汉字
	 * @return 拼音的编号
	 */
	private static int getIndex(final char c) {
		// Offsets 0 to 6999 use the low table. Offsets 7000 to 13999 use the middle table, shifted
		// to start at 0. All others go to the high table minus 14000. Example: offset 7005 reads
		// middle index 5.
		int pinyinIndex = 0;
		// 位偏移
		final int offset = c - 0x4e00;
		// 汉字库中的数据在0~20902之间
		if (0 <= offset && offset < 7000) {
			pinyinIndex = lookupFlag(LowPinyinCodes.flags, LowPinyinCodes.codes, offset);
		} else if (7000 <= offset && offset < 14000) {
			pinyinIndex = lookupFlag(MiddlePinyinCodes.flags, MiddlePinyinCodes.codes, offset - 7000);
		} else {
			pinyinIndex = lookupFlag(HighPinyinCodes.flags, HighPinyinCodes.codes, offset - 14000);
		}
		return pinyinIndex;
	}

	/**
	 * 字符是否是中文
	 *
	 * @param c
	 *            字符
	 * @return 是否是中文
	 */
	public static boolean isChinese(final char c) {
		// 首先判断是否是中文的拼音代码范围内
		// 再根据拼音的数据进行判断，拼音库中的数据是按照汉字从小到大顺序进行编码的，
		// 因此里面理论上还包含非汉字的字符，即拼音为0的其他符号
		// 0x3007 为汉字〇的编码
		return ('\u4e00' <= c && c <= '\u9fa5')
				&& (getIndex(c) > 0) || (0x3007 == c);
	}

	/**
	 * 获取一个中文汉字的拼音
	 *
	 * @param c
	 *            中文汉字
	 * @return 一个中文汉字的拼音
	 */
	public static String toPinyin(final char c) {
		// 判断是不是中文字符
		if (isChinese(c)) {
			// 判断是否是汉字〇
			if (c == '\u3007') {
				return "LING";
			}
			// 还原数组数据成为数值
			return PinyinTable.syllables[getIndex(c)];
		} else {
			// 非中文字符，直接将字符返回即可
			return String.valueOf(c);
		}
	}

	/**
	 * Passes the static fields as they are at call time: the place-name dictionary, and null for the
	 * polyphone list and the format (forward longest).
	 */
	public static String toPinyinWithSeparator(final String str, final String separator) {
		return PinyinFormatter.format(str, dictionary, polyphones, separator, format);
	}
}
