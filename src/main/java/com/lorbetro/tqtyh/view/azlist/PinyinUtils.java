package com.lorbetro.tqtyh.view.azlist;

import java.util.HashMap;
import java.util.Map;

/**
 * Pinyin initials of city names, from a table of the first characters of Chinese city names.
 */
public class PinyinUtils {

    /**
     * Characters by the initial of their pinyin.
     */
    private static final String[][] TABLE = {
            {"a", "安鞍阿澳"},
            {"b", "北保包滨蚌本宝白百亳毕巴博"},
            {"c", "长成重常沧承郴潮滁池赤朝崇楚昌慈"},
            {"d", "大东德丹达定迪儋"},
            {"e", "鄂恩"},
            {"f", "福佛抚阜防"},
            {"g", "广贵桂赣甘固果"},
            {"h", "杭合哈海呼邯衡湖淮惠黄菏鹤黑葫怀河贺红汉和"},
            {"j", "济嘉金九吉焦锦江揭荆晋景佳鸡酒"},
            {"k", "昆开克喀"},
            {"l", "兰拉洛柳连临聊廊乐泸丽六龙娄漯辽来莱凉陇林吕"},
            {"m", "绵茂马梅牡眉"},
            {"n", "南宁内怒那"},
            {"p", "莆平萍濮盘攀普"},
            {"q", "青泉秦齐衢清曲庆钦七潜黔"},
            {"r", "日"},
            {"s", "上深沈苏石绍汕三宿商邵十随韶遂朔四松绥双山神"},
            {"t", "天太唐台泰通铁铜吐塔图桐"},
            {"w", "武无温潍威芜乌梧渭文吴五"},
            {"x", "西厦徐襄新信许咸孝湘邢忻宣兴锡仙香"},
            {"y", "烟扬盐宜岳营银运榆延阳益永玉鹰雅云伊义余"},
            {"z", "郑珠中淄镇湛肇株张漳枣舟周驻遵自资昭诸"},
    };

    private static final Map<Character, Character> INITIALS = new HashMap<>();

    static {
        for (String[] row : TABLE) {
            char initial = row[0].charAt(0);
            for (int i = 0; i < row[1].length(); i++) {
                INITIALS.put(row[1].charAt(i), initial);
            }
        }
    }

    /**
     * The lower-case initials of the text, one per character: Latin letters stay as they are,
     * characters of the table give their initial, anything else gives '#'. "南昌" gives "nc".
     */
    public static String converterToFirstSpell(String chinese) {
        if (chinese == null) {
            return "";
        }
        StringBuilder initials = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            char c = chinese.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                initials.append(Character.toLowerCase(c));
            } else {
                Character initial = INITIALS.get(c);
                initials.append(initial == null ? '#' : initial);
            }
        }
        return initials.toString();
    }
}
