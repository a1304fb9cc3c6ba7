/*
 * Static helpers that each turn a draw's numbers into one chart cell string, plus the key table
 * that gives each cell type its column index. columnKeys and chineseLabels are parallel arrays. A
 * key's position in columnKeys is the case number that BaseChartTable.formatCell switches on.
 * Ratios are formatted as "a:b" and counts as plain integers.
 */
package com.torrinia.lotterychart.chart;

import android.annotation.SuppressLint;

import com.torrinia.ltrs.appframework.util.StringArrayUtil;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressLint("DefaultLocale")
public class ChartStats {
    public static final String[] chineseLabels = { "期号", "开奖号码", "和值", "跨度", "区间", "奇偶", "前一", "前二", "前三", "顺一", "顺二", "顺三","质合","大小","大数","奇数","连号","重号","质数"};
    /**
     * Order matters here, because moving a key changes which formula its column runs.
     */
    public static final String[] columnKeys = { "issue", "winnernumbers", "hezhi", "kuadu", "qujian", "jiou","qian1","qian2","qian3","shun1","shun2","shun3","zhihe","daxiao","dashu","jishu","lianhao","chonghao","zhishu" };

    // 和值
    public static String sum(int[] codes){
        int sum=0;
        for(int i=0;i<codes.length;i++){
            sum+=codes[i];
        }
        return String.valueOf(sum);
    }
    // 跨度
    public static String span(int[] codes){
        // The starting bounds 99 and -1 mean an empty array gives 100. As an example, [3,9,1]
        // gives 8.
        int min=99,max=-1;
        for(int i=0;i<codes.length;i++){
            if(min>codes[i])min=codes[i];
            if(max<codes[i]) max=codes[i];
        }

        return String.valueOf(Math.abs(max-min));
    }

    // 奇偶比
    public static String oddEvenRatio(int[] codes){
        int even=0,odd=0;
        for(int i=0;i<codes.length;i++){
            if(codes[i]%2==1) odd++;
            else even++;
        }
        // The odd count comes first, so [1,2,3] gives "2:1".
        return String.format("%d:%d", odd,even);
    }

    // 奇数个数
    public static String oddCount(int[] codes){
        int even=0,odd=0;
        for(int i=0;i<codes.length;i++){
            if(codes[i]%2==1) odd++;
            else even++;
        }
        return String.format("%d", odd);
    }
    // 取前n个
    public static String joinPrefix(String[] numbers, int length){
        String[] prefix=new String[length];
        // Throws if numbers has fewer than length entries. ["3","7","9"] with length 2 gives
        // "3,7".
        System.arraycopy(numbers, 0, prefix, 0, length);
        return StringArrayUtil.join(prefix, ',');
    }

    private static int indexOf(int[] array,int code){
        for (int i = 0; i < array.length; i++) {
            if(array[i]==code) return i;
        }
        return -1;
    }

    /**
     * Lookup table for primeRatio and primeCount. Because 1 is in it, a drawn 1 counts as prime.
     * Any code not listed, including 0, counts as composite.
     */
    public final static int primeNumbers[] = new int[]{1,2,3,5,7,11,13,17,19,23,29,31,37,41,43,47,53,59,61,67,71,73,79,83,89,97};
    // 质合比
    public static String primeRatio(int[] codes){
        int prime=0,composite=0;
        for(int i=0;i<codes.length;i++){
            if(indexOf(primeNumbers, codes[i])>-1){
                prime++;
            }else
                composite++;
        }
        return String.format("%d:%d", prime,composite);
    }

    public static String primeCount(int[] codes){
        int prime=0,composite=0;
        for(int i=0;i<codes.length;i++){
            if(indexOf(primeNumbers, codes[i])>-1){
                prime++;
            }else
                composite++;
        }
        return String.format("%d", prime);
    }
    // 大小比
    public static String thresholdRatio(int[] codes,int threshold){
        int big=0,small=0;
        for(int i=0;i<codes.length;i++){
            // Codes equal to the threshold count as big, so threshold 5 with [2,5,8] gives "2:1".
            if(codes[i]<threshold){
                small++;
            }
            else
                big++;
        }
        return String.format("%d:%d", big,small);
    }

    public static String thresholdCount(int[] codes,int threshold){
        int big=0,small=0;
        for(int i=0;i<codes.length;i++){
            if(codes[i]<threshold) small++;
            else big++;
        }
        return String.format("%d", big);
    }
    // 最大连号数
    public static String maxRunLength(int[] codes){
        int[] sorted=Arrays.copyOf(codes, codes.length);
        Arrays.sort(sorted);
        int run=0,currentRun=0;
        for(int i=1;i<sorted.length;i++){
            // Counts gaps of exactly one between neighbours in sorted order. A duplicate breaks
            // the run.
            if(sorted[i]-sorted[i-1]==1) currentRun++;
            else {
                run=currentRun>run?currentRun:run;
                currentRun=0;
            }

        }
        run=currentRun>run?currentRun:run;

        // run counts steps, so adding one gives the number of codes in the run. [3,1,2,7] sorts to
        // [1,2,3,7], which has two steps and gives "3". When no two codes are neighbours, the
        // result is 0, not 1.
        return String.format("%d", run>0?run+1:run);
    }

    /**
     * Searches only the first length entries of a.
     */
    static int indexOfWithin(int[] a,int length,int code){
        for (int i = 0; i < length; i++) {
            if(a[i]==code) return i;
        }
        return -1;
    }

    // 和上期相重的个数
    @SuppressLint("NewApi")
    public static String countOverlap(int[] codes,int[] lastCodes){
        if(lastCodes==null) return  " ";
        int count=0;
        for (int i = 0; i < codes.length; i++) {
            // Only the first codes.length entries of lastCodes are searched, and a number repeated
            // in codes is counted each time. [1,2,3] after [3,4,1] gives "2".
            int idx=indexOfWithin(lastCodes, codes.length,codes[i]);
            if(idx>-1){
                count++;
            }
        }
        return String.valueOf(count);
    }

    // 最长的连续号码段
    public static int[] longestRun(int[] codes){
        ArrayList<Integer> run,currentRun;
        run=new ArrayList<Integer>();
        currentRun=new ArrayList<Integer>();
        // Starting one below the first code lets the first element extend the run rather than
        // reset it. An empty array throws here.
        int last=codes[0]-1;
        for(int i=0;i<codes.length;i++){
            if(codes[i]!=last+1){
                last=codes[i]-1;
                currentRun.clear();
            }
            currentRun.add(codes[i]);
            last=codes[i];
            // Codes are taken in the given order, not sorted; >= lets a later run of equal length
            // win, and the clone survives currentRun being cleared. [1,2,5,6] gives [5,6].
            if(currentRun.size()>=run.size()) run=(ArrayList<Integer>) currentRun.clone();
        }
        int[] ret=new int[run.size()];
        for (int i = 0; i < run.size(); i++) {
            ret[i]=run.get(i);
        }
        return ret;
    }
}
