package pinyin;

/**
 * The pinyin syllables (upper case, without tones, ü written V) that the code tables point into,
 * and how those tables are unpacked. Index 0 is no syllable: the character has no reading.
 */
final class PinyinTable {

    /**
     * Bit of a flags byte that belongs to each of eight consecutive characters.
     */
    static final byte[] bitMasks = {0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40, (byte) 0x80};

    static final String[] syllables = {
            "", "A", "AI", "AN", "ANG", "AO", "BA", "BAI", "BAN", "BANG",
            "BAO", "BEI", "BEN", "BENG", "BI", "BIAN", "BIAO", "BIE", "BIN", "BING",
            "BO", "BU", "CA", "CAI", "CAN", "CANG", "CAO", "CE", "CEN", "CENG",
            "CHA", "CHAI", "CHAN", "CHANG", "CHAO", "CHE", "CHEN", "CHENG", "CHI", "CHONG",
            "CHOU", "CHU", "CHUAI", "CHUAN", "CHUANG", "CHUI", "CHUN", "CHUO", "CI", "CONG",
            "COU", "CU", "CUAN", "CUI", "CUN", "CUO", "DA", "DAI", "DAN", "DANG",
            "DAO", "DE", "DENG", "DI", "DIA", "DIAN", "DIAO", "DIE", "DING", "DIU",
            "DONG", "DOU", "DU", "DUAN", "DUI", "DUN", "DUO", "E", "EI", "EN",
            "ER", "FA", "FAN", "FANG", "FEI", "FEN", "FENG", "FO", "FOU", "FU",
            "GA", "GAI", "GAN", "GANG", "GAO", "GE", "GEI", "GEN", "GENG", "GONG",
            "GOU", "GU", "GUA", "GUAI", "GUAN", "GUANG", "GUI", "GUN", "GUO", "HA",
            "HAI", "HAN", "HANG", "HAO", "HE", "HEI", "HEN", "HENG", "HONG", "HOU",
            "HU", "HUA", "HUAI", "HUAN", "HUANG", "HUI", "HUN", "HUO", "JI", "JIA",
            "JIAN", "JIANG", "JIAO", "JIE", "JIN", "JING", "JIONG", "JIU", "JU", "JUAN",
            "JUE", "JUN", "KA", "KAI", "KAN", "KANG", "KAO", "KE", "KEN", "KENG",
            "KONG", "KOU", "KU", "KUA", "KUAI", "KUAN", "KUANG", "KUI", "KUN", "KUO",
            "LA", "LAI", "LAN", "LANG", "LAO", "LE", "LEI", "LENG", "LI", "LIA",
            "LIAN", "LIANG", "LIAO", "LIE", "LIN", "LING", "LIU", "LONG", "LOU", "LU",
            "LUAN", "LUN", "LUO", "LV", "LVE", "M", "MA", "MAI", "MAN", "MANG",
            "MAO", "ME", "MEI", "MEN", "MENG", "MI", "MIAN", "MIAO", "MIE", "MIN",
            "MING", "MIU", "MO", "MOU", "MU", "NA", "NAI", "NAN", "NANG", "NAO",
            "NE", "NEI", "NEN", "NENG", "NG", "NI", "NIAN", "NIANG", "NIAO", "NIE",
            "NIN", "NING", "NIU", "NONG", "NOU", "NU", "NUAN", "NUO", "NV", "NVE",
            "O", "OU", "PA", "PAI", "PAN", "PANG", "PAO", "PEI", "PEN", "PENG",
            "PI", "PIAN", "PIAO", "PIE", "PIN", "PING", "PO", "POU", "PU", "QI",
            "QIA", "QIAN", "QIANG", "QIAO", "QIE", "QIN", "QING", "QIONG", "QIU", "QU",
            "QUAN", "QUE", "QUN", "RAN", "RANG", "RAO", "RE", "REN", "RENG", "RI",
            "RONG", "ROU", "RU", "RUAN", "RUI", "RUN", "RUO", "SA", "SAI", "SAN",
            "SANG", "SAO", "SE", "SEN", "SENG", "SHA", "SHAI", "SHAN", "SHANG", "SHAO",
            "SHE", "SHEI", "SHEN", "SHENG", "SHI", "SHOU", "SHU", "SHUA", "SHUAI", "SHUAN",
            "SHUANG", "SHUI", "SHUN", "SHUO", "SI", "SONG", "SOU", "SU", "SUAN", "SUI",
            "SUN", "SUO", "TA", "TAI", "TAN", "TANG", "TAO", "TE", "TENG", "TI",
            "TIAN", "TIAO", "TIE", "TING", "TONG", "TOU", "TU", "TUAN", "TUI", "TUN",
            "TUO", "WA", "WAI", "WAN", "WANG", "WEI", "WEN", "WENG", "WO", "WU",
            "XI", "XIA", "XIAN", "XIANG", "XIAO", "XIE", "XIN", "XING", "XIONG", "XIU",
            "XU", "XUAN", "XUE", "XUN", "YA", "YAN", "YANG", "YAO", "YE", "YI",
            "YIAO", "YIN", "YING", "YO", "YONG", "YOU", "YU", "YUAN", "YUE", "YUN",
            "ZA", "ZAI", "ZAN", "ZANG", "ZAO", "ZE", "ZEI", "ZEN", "ZENG", "ZHA",
            "ZHAI", "ZHAN", "ZHANG", "ZHAO", "ZHE", "ZHEN", "ZHENG", "ZHI", "ZHONG", "ZHOU",
            "ZHU", "ZHUA", "ZHUAI", "ZHUAN", "ZHUANG", "ZHUI", "ZHUN", "ZHUO", "ZI", "ZONG",
            "ZOU", "ZU", "ZUAN", "ZUI", "ZUN", "ZUO"
    };

    /**
     * Place names that read otherwise than their characters one by one, for the city lists.
     */
    static final String[] placeNames = {
            "重庆 CHONG QING",
            "厦门 XIA MEN",
            "六安 LU AN",
            "六合 LU HE",
            "蚌埠 BENG BU",
            "番禺 PAN YU",
            "单县 SHAN XIAN",
            "涡阳 GUO YANG",
            "铅山 YAN SHAN",
            "莘县 SHEN XIAN",
            "牟平 MU PING",
            "大埔 DA BU",
            "乐清 YUE QING",
            "乐亭 LAO TING",
            "东阿 DONG E",
            "尉犁 YU LI",
            "洪洞 HONG TONG",
            "解州 XIE ZHOU",
            "浚县 XUN XIAN",
            "荥阳 XING YANG",
            "筠连 JUN LIAN",
            "犍为 QIAN WEI",
            "会稽 KUAI JI",
            "黄陂 HUANG PI",
            "柏乡 BAI XIANG"
    };

    private PinyinTable() {
    }

    /**
     * Unpacks two base-32 digits per character into the low 8 bits (codes) and bit 8 (flags) of
     * its syllable index, the layout Pinyin.lookupFlag reads.
     */
    static void decode(String data, byte[] codes, byte[] flags) {
        for (int i = 0; i < codes.length; i++) {
            int index = Character.digit(data.charAt(2 * i), 32) * 32 + Character.digit(data.charAt(2 * i + 1), 32);
            codes[i] = (byte) index;
            if ((index & 0x100) != 0) {
                flags[i / 8] |= bitMasks[i % 8];
            }
        }
    }
}
