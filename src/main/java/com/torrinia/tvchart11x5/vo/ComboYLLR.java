/*
 * Turns a map of eight JSON strings into ordered code-to-count tables, each with an integer
 * average, then writes the first three entries of four of those tables into three parallel rows of
 * TextViews. setData must run before updateViews, because the display methods read the maps and
 * averages that the extract methods fill. A table whose JSON string is missing keeps its earlier
 * value, which is null at first, and its display step is then skipped. Each JSON object holds a
 * list string such as "3=12;7=9" and an average string.
 */
package com.torrinia.tvchart11x5.vo;

import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.torrinia.tvchart11x5.util.CommonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ComboYLLR {
    /**
     * Holds the map from the last setData call; its only use is as the source of the eight
     * lookups.
     */
    private LinkedTreeMap mLTM;

    /**
     * Each average is parsed from a matching "...AVG" entry and is passed with every count of its
     * table to CommonUtils.formatPercent.
     */
    public int YLAVG_20102_50;
    public int LRAVG_20102_50;
    public int LRAVG_20102_1000;
    public int YLAVG_20102_1000;
    public int YLAVG_20104_50;
    public int LRAVG_20104_50;
    public int LRAVG_20104_1000;
    public int YLAVG_20104_1000;

    /**
     * Rows set by updateViews: Line1 gets labels, Line2 raw counts and Line3 formatted
     * percentages. Each row needs at least 12 entries, because index 9+2=11 is written.
     */
    public TextView[] Line1;
    public TextView[] Line2;
    public TextView[] Line3;

    /**
     * Code-to-count tables that keep the order in which the codes appear in their list string.
     * Keys and values stay as text and are parsed to integers only when displayed.
     */
    public HashMap<String, String> YLTotal20102_50;
    public HashMap<String, String> LRTotal20102_50;
    public HashMap<String, String> LRTotal20102_1000;
    public HashMap<String, String> YLTotal20102_1000;
    public HashMap<String, String> YLTotal20104_50;
    public HashMap<String, String> LRTotal20104_50;
    public HashMap<String, String> LRTotal20104_1000;
    public HashMap<String, String> YLTotal20104_1000;

    /**
     * Each lookup must be a String or absent, because any other value type throws
     * ClassCastException at the cast. The eight extractions are independent, so their order does
     * not change the result.
     */
    public void setData( LinkedTreeMap ltm ){
        mLTM = ltm;

        extractData20102_1000YLTotal( (String)mLTM.get("20102_1000YLTotal") );
        extractData20102_1000LRTotal( (String)mLTM.get("20102_1000LRTotal") );
        extractData20104_1000YLTotal( (String)mLTM.get("20104_1000YLTotal") );
        extractData20104_1000LRTotal( (String)mLTM.get("20104_1000LRTotal") );
        extractData20102_50YLTotal( (String)mLTM.get("20102_50YLTotal") );
        extractData20102_50LRTotal( (String)mLTM.get("20102_50LRTotal") );
        extractData20104_50YLTotal( (String)mLTM.get("20104_50YLTotal") );
        extractData20104_50LRTotal( (String)mLTM.get("20104_50LRTotal") );
    }

    /**
     * Builds a fresh Gson and uses a TypeToken subclass to keep the generic HashMap<String,String>
     * type. Gson returns null for a null or empty string, and the callers rely on that to skip a
     * missing section.
     */
    HashMap<String, String> jsonToHashmap( String json ) {
        Gson gs = new GsonBuilder().create();
        Type t = new TypeToken<HashMap<String, String>>() {}.getType();
        return gs.fromJson(json, t);
    }
    /**
     * Reads the list under "20102_1000YL" and the average under "20102_1000YLAVG", and both keys
     * must exist. Every ;-separated part needs an '=' or item[1] throws. For "3=12;7=9;" split
     * drops the trailing empty part, giving {3→12, 7→9}. A repeated code keeps its first position
     * but takes the last count.
     */
    private void extractData20102_1000YLTotal( String json ) {
        HashMap<String, String> values = jsonToHashmap(json);
        if( values != null ) {
            String[] nums = values.get("20102_1000YL").split("\\;");
            LinkedHashMap<String, String > list = new LinkedHashMap<String, String>();
            for( String num : nums ) {
                String[] item = num.split("\\=");
                list.put( item[0], item[1]);
            }

            YLTotal20102_1000 = list;
            YLAVG_20102_1000 = Integer.parseInt( values.get("20102_1000YLAVG") );
        }
    }
    /**
     * Same parsing as the YL variant, using the "20102_1000LR" list and its LRAVG entry.
     */
    private void extractData20102_1000LRTotal( String json ) {
        HashMap<String, String> values = jsonToHashmap(json);
        if( values != null ){
            String[] nums = values.get("20102_1000LR").split("\\;");
            LinkedHashMap<String, String > list = new LinkedHashMap<String, String>();
            for( String num : nums ) {
                String[] item = num.split("\\=");
                list.put( item[0], item[1]);
            }

            LRTotal20102_1000 = list;
            LRAVG_20102_1000 = Integer.parseInt( values.get("20102_1000LRAVG") );
        }
    }
    /**
     * Same parsing, with the 20104_1000 YL keys.
     */
    private void extractData20104_1000YLTotal( String json ) {
        HashMap<String, String> values = jsonToHashmap(json);
        if( values != null ) {
            String[] nums = values.get("20104_1000YL").split("\\;");
            LinkedHashMap<String, String > list = new LinkedHashMap<String, String>();
            for( String num : nums ) {
                String[] item = num.split("\\=");
                list.put(item[0], item[1]);
            }

            YLTotal20104_1000 = list;
            YLAVG_20104_1000 = Integer.parseInt( values.get("20104_1000YLAVG") );
        }
    }
    /**
     * Same parsing, with the 20104_1000 LR keys.
     */
    private void extractData20104_1000LRTotal( String json ) {
        HashMap<String, String> values = jsonToHashmap(json);
        if( values != null ) {
            String[] nums = values.get("20104_1000LR").split("\\;");
            LinkedHashMap<String, String > list = new LinkedHashMap<String, String>();
            for( String num : nums ) {
                String[] item = num.split("\\=");
                list.put( item[0], item[1]);
            }

            LRTotal20104_1000 = list;
            LRAVG_20104_1000 = Integer.parseInt( values.get("20104_1000LRAVG") );
        }
    }

    /**
     * Fills slots 0–2 from the first three entries of YLTotal20102_1000 and labels each code
     * through ComboCodeUtils.getCode2Map. Fewer than three entries throws
     * ArrayIndexOutOfBoundsException, and a code or count that is not an integer throws
     * NumberFormatException.
     */
    private void updateView20102_YL() {
        if( YLTotal20102_1000 != null ) {
            // keySet keeps insertion order, so keysYl[0..2] are the first three codes of the list
            // string.
            Object[] keysYl = YLTotal20102_1000.keySet().toArray();
            Map<Integer, String> code2Map = ComboCodeUtils.getCode2Map();
            for (int i = 0; i < 3; i++) {
                Line1[i].setText( code2Map.get( Integer.valueOf( (String)keysYl[i]) ) );
                Line2[i].setText( YLTotal20102_1000.get(keysYl[i]) );
                Line3[i].setText( CommonUtils.formatPercent(
                                Integer.valueOf( YLTotal20102_1000.get( keysYl[i] ) )  ,YLAVG_20102_1000 ) );
            }
        }
    }
    /**
     * Fills slots 6–8 from LRTotal20102_50 and LRAVG_20102_50, labelled through the code2 map.
     */
    private void updateView20102_LR() {
        if( LRTotal20102_50 != null ) {
            Object[] keysLr = LRTotal20102_50.keySet().toArray();
            Map<Integer, String> code2Map = ComboCodeUtils.getCode2Map();
            for (int i = 0; i < 3; i++) {
                Line1[i + 6].setText( code2Map.get( Integer.valueOf((String) keysLr[i]) ) );
                Line2[i + 6].setText(LRTotal20102_50.get(keysLr[i]));
                Line3[i + 6].setText(CommonUtils.formatPercent(
                                Integer.valueOf(LRTotal20102_50.get(keysLr[i])), LRAVG_20102_50));
            }
        }
    }
    /**
     * Fills slots 3–5 from YLTotal20104_1000, labelled through getCode3Map instead of the code2
     * map.
     */
    private void updateView20104_YL() {
        if( YLTotal20104_1000 != null ) {
            Object[] keysYl = YLTotal20104_1000.keySet().toArray();
            Map<Integer, String> code3Map = ComboCodeUtils.getCode3Map();
            for (int i = 0; i < 3; i++) {
                Line1[i + 3].setText( code3Map.get( Integer.valueOf( (String)keysYl[i]) ) );
                Line2[i + 3].setText( YLTotal20104_1000.get(keysYl[i]));
                Line3[i + 3].setText( CommonUtils.formatPercent(
                                Integer.valueOf(YLTotal20104_1000.get(keysYl[i])), YLAVG_20104_1000));
            }
        }
    }
    /**
     * Fills slots 9–11 from LRTotal20104_1000 with the code3 labels.
     */
    private void updateView20104_LR() {
        if( LRTotal20104_1000 != null ) {
            Object[] keysLr = LRTotal20104_1000.keySet().toArray();
            Map<Integer, String> code3Map = ComboCodeUtils.getCode3Map();
            for (int i = 0; i < 3; i++) {
                Line1[i + 9].setText( code3Map.get( Integer.valueOf( (String)keysLr[i]) ) );
                Line2[i + 9].setText(LRTotal20104_1000.get(keysLr[i]));
                Line3[i + 9].setText(CommonUtils.formatPercent(
                                Integer.valueOf(LRTotal20104_1000.get(keysLr[i])), LRAVG_20104_1000));
            }
        }
    }
    /**
     * The arrays are stored first, because the four writers read the fields rather than
     * parameters. Across the rows the slot order is 20102 YL, 20104 YL, 20102 LR, 20104 LR.
     */
    public void updateViews( TextView[] l1 , TextView[] l2, TextView[] l3 ) {
        Line1 = l1;
        Line2 = l2;
        Line3 = l3;
        updateView20102_YL();
        updateView20102_LR();
        updateView20104_YL();
        updateView20104_LR();
    }


    /**
     * Same parsing, with the 20102_50 YL keys.
     */
    private void extractData20102_50YLTotal( String json ) {
        HashMap<String, String> values = jsonToHashmap(json);
        if( values != null ) {
            String[] nums = values.get("20102_50YL").split("\\;");
            LinkedHashMap<String, String > list = new LinkedHashMap<String, String>();
            for( String num : nums ) {
                String[] item = num.split("\\=");
                list.put( item[0], item[1]);
            }

            YLTotal20102_50 = list;
            YLAVG_20102_50 = Integer.parseInt( values.get("20102_50YLAVG") );
        }
    }
    /**
     * Same parsing, with the 20102_50 LR keys; slots 6–8 display this table.
     */
    private void extractData20102_50LRTotal( String json ) {
        HashMap<String, String> values = jsonToHashmap(json);
        if( values != null ){
            String[] nums = values.get("20102_50LR").split("\\;");
            LinkedHashMap<String, String > list = new LinkedHashMap<String, String>();
            for( String num : nums ) {
                String[] item = num.split("\\=");
                list.put( item[0], item[1]);
            }

            LRTotal20102_50 = list;
            LRAVG_20102_50 = Integer.parseInt( values.get("20102_50LRAVG") );
        }
    }

    /**
     * Same parsing, with the 20104_50 YL keys.
     */
    private void extractData20104_50YLTotal( String json ) {
        HashMap<String, String> values = jsonToHashmap(json);
        if( values != null ) {
            String[] nums = values.get("20104_50YL").split("\\;");
            LinkedHashMap<String, String > list = new LinkedHashMap<String, String>();
            for( String num : nums ) {
                String[] item = num.split("\\=");
                list.put(item[0], item[1]);
            }

            YLTotal20104_50 = list;
            YLAVG_20104_50 = Integer.parseInt( values.get("20104_50YLAVG") );
        }
    }
    /**
     * Same parsing, with the 20104_50 LR keys.
     */
    private void extractData20104_50LRTotal( String json ) {
        HashMap<String, String> values = jsonToHashmap(json);
        if( values != null ) {
            String[] nums = values.get("20104_50LR").split("\\;");
            LinkedHashMap<String, String > list = new LinkedHashMap<String, String>();
            for( String num : nums ) {
                String[] item = num.split("\\=");
                list.put( item[0], item[1]);
            }

            LRTotal20104_50 = list;
            LRAVG_20104_50 = Integer.parseInt( values.get("20104_50LRAVG") );
        }
    }
}
