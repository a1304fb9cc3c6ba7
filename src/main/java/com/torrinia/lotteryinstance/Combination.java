/*
 * Counts combinations C(n, m) by dividing a falling product by a factorial, with both held in
 * long.
 */
package com.torrinia.lotteryinstance;

public class Combination
{
    // 在n个数中选择m个的个数C(n,m)==C(n,n-m)
    public static long Calc(int n, int m, int offset)
    {
        if (n == m)
            return 1;
        if (!(m <= n && offset <= m))
            return 0;

        long a = 1;
        long b = 1;

        // The offset is taken off both arguments before counting: Calc(7, 3, 1) computes C(6, 2) =
        // 6*5 / 2 = 15.
        int nn = n - offset;
        int mm = m - offset;

        // nn!/(nn-mm)!
        for (int i = nn; i >= nn - mm + 1; i--)
            a = a * i;
        // mm!
        for (int i = 1; i <= mm; i++)
            b = b * i;

        return a / b;
    }

    // 在n个数中选择m个的个数C(n,m)==C(n,n-m)
    public static long Calc(int n, int m)
    {
        return Calc(n, m, 0);
    }
    
    public static long Calc2(int n, int m)
    {
    	if (n == m)
    		return 1;
        long a = 1;
        
		for (int i = n; i >= n - m + 1; i--)
			a = a * i;

		// Divides the product by m itself: Calc2(5, 3) gives 5*4*3 / 3 = 20.
		return a / m;
    }

}
