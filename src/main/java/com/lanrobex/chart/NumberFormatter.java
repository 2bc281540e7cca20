/*
 * Formats an integer for a numbering style. The default is decimal; style 2 uses NumberText output
 * and style 1 the same output upper-cased. Styles 3 and 4 give upper- and lower-case letters, and
 * style 23 gives a single replacement character.
 */
package com.lanrobex.chart;

public final class NumberFormatter {

    public static String formatNumber(int number, int style)
    {
        String result = Integer.toString(number);
        switch(style){
        default:
            break;
            case 2:

                result = NumberText.format(number);
                break;
            case 1:

                result = NumberText.format(number).toUpperCase();
                break;
            case 4:
                result = formatLowerAlpha(number);
                break;
            case 23:
                result = "\uFFFD";
                break;
            case 3:
                // Letter styles count in bijective base 26 and treat values below 1 as 1: 1 is A,
                // 26 is Z and 27 is AA. For 28, j is 27, which gives B and leaves j at 0, which
                // then gives A, so the result is AB.
                int i = 1;
                if (number > 0)
                    i = number;
                int j = i - 1;
                if (j < 26)
                {
                    int bigA = j + 65;
                    char test = (char)bigA;
                    result = Character.toString(test);
                } else {
                    StringBuilder builder = new StringBuilder();
                    do{
                        int m=j%26;
                        int n=m+65;
                        char o=(char)n;
                        builder.insert(0, o);
                        j=j/26-1;
                    }while(j>=0);
                    result = builder.toString();
                }
                break;
        }
        return result;
    }
    /**
     * Uses the same letter scheme as style 3 but in lower case, starting from 'a'.
     */
    private static String formatLowerAlpha(int number){
        String str = null;

        int i = 1;
        if (number > 0)
            i = number;
        int j = i - 1;
        if (j < 26)
        {
            int k = j + 97;
            str = Character.toString((char)k);
        } else {
            StringBuilder builder = new StringBuilder();
            do
            {
                int m = j % 26;
                int n = m + 97;
                char c = (char)n;
                builder.insert(0, c);
                j = j / 26 - 1;
            }while(j >= 0);
            str = builder.toString();
        }
        return str;
    }
}
