/*
 * Holds two fixed lookup tables that number every 2-number and every 3-number combination drawn
 * from 1 to 11, plus a helper that orders an Integer map by value. Each table is built on first
 * request by its getter, which calls the matching init method. The init method fills a
 * LinkedHashMap and stores it in the static field, and later calls return that same map. Keys
 * follow the lexicographic order of the combinations, so a key equals the number of combinations
 * that come before that one.
 */
package com.torrinia.tvchart11x5.vo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 11选5的组合码表：2码组合（55种）与3码组合（165种），
 * 每个组合以逗号间隔，码从小到大排列，键从0开始编号。
 * 组合表在首次取用时创建并缓存。
 */
public final class ComboCodeUtils{
    // 11选5 2码组合，共55种
    private static Map<Integer,String> m20115dict = null;
    /**
     * A null argument is replaced only in the local variable, and Java passes the reference by
     * value, so the caller's null field is not filled through it. The closing assignment to
     * m20115dict is what stores the table. A non-null argument is cleared and refilled in place.
     */
    private static void  init20115map(Map<Integer,String>pMap)
    {
        if (pMap==null)
            pMap=new LinkedHashMap<>();
        else
            pMap.clear();
        // The key of pair (a,b) is the number of pairs starting below a, plus b-a-1. For (3,5)
        // that is 10 pairs starting with 1, plus 9 starting with 2, plus 1, giving key 20.
        pMap.put(0,"1,2");
        pMap.put(1,"1,3");
        pMap.put(2,"1,4");
        pMap.put(3,"1,5");
        pMap.put(4,"1,6");
        pMap.put(5,"1,7");
        pMap.put(6,"1,8");
        pMap.put(7,"1,9");
        pMap.put(8,"1,10");
        pMap.put(9,"1,11");
        pMap.put(10,"2,3");
        pMap.put(11,"2,4");
        pMap.put(12,"2,5");
        pMap.put(13,"2,6");
        pMap.put(14,"2,7");
        pMap.put(15,"2,8");
        pMap.put(16,"2,9");
        pMap.put(17,"2,10");
        pMap.put(18,"2,11");
        pMap.put(19,"3,4");
        pMap.put(20,"3,5");
        pMap.put(21,"3,6");
        pMap.put(22,"3,7");
        pMap.put(23,"3,8");
        pMap.put(24,"3,9");
        pMap.put(25,"3,10");
        pMap.put(26,"3,11");
        pMap.put(27,"4,5");
        pMap.put(28,"4,6");
        pMap.put(29,"4,7");
        pMap.put(30,"4,8");
        pMap.put(31,"4,9");
        pMap.put(32,"4,10");
        pMap.put(33,"4,11");
        pMap.put(34,"5,6");
        pMap.put(35,"5,7");
        pMap.put(36,"5,8");
        pMap.put(37,"5,9");
        pMap.put(38,"5,10");
        pMap.put(39,"5,11");
        pMap.put(40,"6,7");
        pMap.put(41,"6,8");
        pMap.put(42,"6,9");
        pMap.put(43,"6,10");
        pMap.put(44,"6,11");
        pMap.put(45,"7,8");
        pMap.put(46,"7,9");
        pMap.put(47,"7,10");
        pMap.put(48,"7,11");
        pMap.put(49,"8,9");
        pMap.put(50,"8,10");
        pMap.put(51,"8,11");
        pMap.put(52,"9,10");
        pMap.put(53,"9,11");
        pMap.put(54,"10,11");

        // Stores the filled map, whether newly created or the cleared argument, as the cached
        // 2-number table.
        m20115dict =pMap;
    }
    // 11选5 3码组合，共165种
    private static Map<Integer,String> m20117dict = null;

    /**
     * Works like init20115map: a null argument leads to a new LinkedHashMap, which reaches
     * m20117dict only through the final assignment.
     */
    private static void  init20117map(Map<Integer,String>pMap)
    {
        if (pMap==null)
            pMap=new LinkedHashMap<>();
        else
            pMap.clear();
        // Entries are grouped by first number. First number f has C(11-f,2) triples, so the groups
        // hold 45, 36, 28, 21, 15, 10, 6, 3 and 1 entries, which sum to 165; 2,3,4 starts at key
        // 45 and 3,4,5 at key 81.
        pMap.put(0,"1,2,3");
        pMap.put(1,"1,2,4");
        pMap.put(2,"1,2,5");
        pMap.put(3,"1,2,6");
        pMap.put(4,"1,2,7");
        pMap.put(5,"1,2,8");
        pMap.put(6,"1,2,9");
        pMap.put(7,"1,2,10");
        pMap.put(8,"1,2,11");
        pMap.put(9,"1,3,4");
        pMap.put(10,"1,3,5");
        pMap.put(11,"1,3,6");
        pMap.put(12,"1,3,7");
        pMap.put(13,"1,3,8");
        pMap.put(14,"1,3,9");
        pMap.put(15,"1,3,10");
        pMap.put(16,"1,3,11");
        pMap.put(17,"1,4,5");
        pMap.put(18,"1,4,6");
        pMap.put(19,"1,4,7");
        pMap.put(20,"1,4,8");
        pMap.put(21,"1,4,9");
        pMap.put(22,"1,4,10");
        pMap.put(23,"1,4,11");
        pMap.put(24,"1,5,6");
        pMap.put(25,"1,5,7");
        pMap.put(26,"1,5,8");
        pMap.put(27,"1,5,9");
        pMap.put(28,"1,5,10");
        pMap.put(29,"1,5,11");
        pMap.put(30,"1,6,7");
        pMap.put(31,"1,6,8");
        pMap.put(32,"1,6,9");
        pMap.put(33,"1,6,10");
        pMap.put(34,"1,6,11");
        pMap.put(35,"1,7,8");
        pMap.put(36,"1,7,9");
        pMap.put(37,"1,7,10");
        pMap.put(38,"1,7,11");
        pMap.put(39,"1,8,9");
        pMap.put(40,"1,8,10");
        pMap.put(41,"1,8,11");
        pMap.put(42,"1,9,10");
        pMap.put(43,"1,9,11");
        pMap.put(44,"1,10,11");

        // Within a group, entries are ordered by second number and then third. The eight (2,3,x)
        // entries take keys 45 to 52, so 2,4,5 lands at 53.
        pMap.put(45,"2,3,4");
        pMap.put(46,"2,3,5");
        pMap.put(47,"2,3,6");
        pMap.put(48,"2,3,7");
        pMap.put(49,"2,3,8");
        pMap.put(50,"2,3,9");
        pMap.put(51,"2,3,10");
        pMap.put(52,"2,3,11");
        pMap.put(53,"2,4,5");
        pMap.put(54,"2,4,6");
        pMap.put(55,"2,4,7");
        pMap.put(56,"2,4,8");
        pMap.put(57,"2,4,9");
        pMap.put(58,"2,4,10");
        pMap.put(59,"2,4,11");
        pMap.put(60,"2,5,6");
        pMap.put(61,"2,5,7");
        pMap.put(62,"2,5,8");
        pMap.put(63,"2,5,9");
        pMap.put(64,"2,5,10");
        pMap.put(65,"2,5,11");
        pMap.put(66,"2,6,7");
        pMap.put(67,"2,6,8");
        pMap.put(68,"2,6,9");
        pMap.put(69,"2,6,10");
        pMap.put(70,"2,6,11");
        pMap.put(71,"2,7,8");
        pMap.put(72,"2,7,9");
        pMap.put(73,"2,7,10");
        pMap.put(74,"2,7,11");
        pMap.put(75,"2,8,9");
        pMap.put(76,"2,8,10");
        pMap.put(77,"2,8,11");
        pMap.put(78,"2,9,10");
        pMap.put(79,"2,9,11");
        pMap.put(80,"2,10,11");

        pMap.put(81,"3,4,5");
        pMap.put(82,"3,4,6");
        pMap.put(83,"3,4,7");
        pMap.put(84,"3,4,8");
        pMap.put(85,"3,4,9");
        pMap.put(86,"3,4,10");
        pMap.put(87,"3,4,11");
        pMap.put(88,"3,5,6");
        pMap.put(89,"3,5,7");
        pMap.put(90,"3,5,8");
        pMap.put(91,"3,5,9");
        pMap.put(92,"3,5,10");
        pMap.put(93,"3,5,11");
        pMap.put(94,"3,6,7");
        pMap.put(95,"3,6,8");
        pMap.put(96,"3,6,9");
        pMap.put(97,"3,6,10");
        pMap.put(98,"3,6,11");
        pMap.put(99,"3,7,8");
        pMap.put(100,"3,7,9");
        pMap.put(101,"3,7,10");
        pMap.put(102,"3,7,11");
        pMap.put(103,"3,8,9");
        pMap.put(104,"3,8,10");
        pMap.put(105,"3,8,11");
        pMap.put(106,"3,9,10");
        pMap.put(107,"3,9,11");
        pMap.put(108,"3,10,11");

        pMap.put(109,"4,5,6");
        pMap.put(110,"4,5,7");
        pMap.put(111,"4,5,8");
        pMap.put(112,"4,5,9");
        pMap.put(113,"4,5,10");
        pMap.put(114,"4,5,11");
        pMap.put(115,"4,6,7");
        pMap.put(116,"4,6,8");
        pMap.put(117,"4,6,9");
        pMap.put(118,"4,6,10");
        pMap.put(119,"4,6,11");
        pMap.put(120,"4,7,8");
        pMap.put(121,"4,7,9");
        pMap.put(122,"4,7,10");
        pMap.put(123,"4,7,11");
        pMap.put(124,"4,8,9");
        pMap.put(125,"4,8,10");
        pMap.put(126,"4,8,11");
        pMap.put(127,"4,9,10");
        pMap.put(128,"4,9,11");
        pMap.put(129,"4,10,11");

        pMap.put(130,"5,6,7");
        pMap.put(131,"5,6,8");
        pMap.put(132,"5,6,9");
        pMap.put(133,"5,6,10");
        pMap.put(134,"5,6,11");
        pMap.put(135,"5,7,8");
        pMap.put(136,"5,7,9");
        pMap.put(137,"5,7,10");
        pMap.put(138,"5,7,11");
        pMap.put(139,"5,8,9");
        pMap.put(140,"5,8,10");
        pMap.put(141,"5,8,11");
        pMap.put(142,"5,9,10");
        pMap.put(143,"5,9,11");
        pMap.put(144,"5,10,11");

        pMap.put(145,"6,7,8");
        pMap.put(146,"6,7,9");
        pMap.put(147,"6,7,10");
        pMap.put(148,"6,7,11");
        pMap.put(149,"6,8,9");
        pMap.put(150,"6,8,10");
        pMap.put(151,"6,8,11");
        pMap.put(152,"6,9,10");
        pMap.put(153,"6,9,11");
        pMap.put(154,"6,10,11");

        pMap.put(155,"7,8,9");
        pMap.put(156,"7,8,10");
        pMap.put(157,"7,8,11");
        pMap.put(158,"7,9,10");
        pMap.put(159,"7,9,11");
        pMap.put(160,"7,10,11");

        pMap.put(161,"8,9,10");
        pMap.put(162,"8,9,11");
        pMap.put(163,"8,10,11");

        pMap.put(164,"9,10,11");

        // Keys 0 to 164 were put in ascending order, so the LinkedHashMap iterates them ascending.
        m20117dict =pMap;
    }

    // 按值从小到大排序，返回新的有序map；输入为空时返回null
    public static Map<Integer, Integer> sortMapByValue(Map<Integer, Integer> map) {
        // Null or empty input returns null rather than an empty map, so callers must check the
        // result.
        if (map==null||map.isEmpty()) {
            return null;
        }
        // A LinkedHashMap keeps the sorted insertion order when the result is iterated.
        Map<Integer, Integer> sortedMap = new LinkedHashMap<Integer, Integer>();
        List<Map.Entry<Integer, Integer>> entryList = new ArrayList<Map.Entry<Integer, Integer>>(map.entrySet());
        // Collections.sort is stable, so entries with equal values keep the input map's iteration
        // order: {1=5, 2=3, 3=5} becomes {2=3, 1=5, 3=5}. Values must be non-null, because
        // compareTo is called on them.
        Collections.sort(entryList, new MapValueComparator());
        Iterator<Map.Entry<Integer, Integer>> iter = entryList.iterator();
        Map.Entry<Integer, Integer> tmpEntry = null;
        while (iter.hasNext()) {
            tmpEntry = iter.next();
            // Keys are unique in the source map, so each put adds a new entry and the result is
            // the same size as the input.
            sortedMap.put(tmpEntry.getKey(), tmpEntry.getValue());
        }
        return sortedMap;
    }

    /**
     * Orders entries by ascending value only; keys are ignored, so ties are settled by the
     * stability of the sort.
     */
    public static class MapValueComparator implements Comparator<Map.Entry<Integer, Integer>> {
        @Override
        public int compare(Map.Entry<Integer, Integer> me1, Map.Entry<Integer, Integer> me2) {
            return me1.getValue().compareTo(me2.getValue());
        }
    }

    /**
     * 获取2码组合表
     * @return
     */
    public static Map<Integer, String> getCode2Map() {
    	// The first call builds the table; later calls return the same map object, so any change a
    	// caller makes to it is seen by every later caller.
    	if(m20115dict==null)
    		init20115map(m20115dict);
        return m20115dict;
    }

    /**
     * 获取3码组合表
     * @return
     */
    public static Map<Integer, String> getCode3Map() {
    	// Built lazily in the same way as the 2-number table.
    	if(m20117dict==null)
    		init20117map(m20117dict);
		// Returns the cached 3-number table, with keys 0 to 164.
		return m20117dict;
	}
}
