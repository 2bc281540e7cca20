/*
 * Builds and reads a simple field code string. toFieldCode turns input such as x#y into the prefix
 * followed by quoted tokens and an \l switch. parse reads such a string back from a LinkTarget and
 * keeps the offsets of the plain value and of the \l argument in fields, which getFieldArgument
 * then joins. The offsets are shared state, so getFieldArgument reflects the last parse call.
 */
package com.lanrobex.chart;

public final class FieldCodeParser {

    private String text;
    private int tokenStart;
    private int tokenEnd;
    private int cursor;
    private int valueStart;
    public int valueEnd;
    private int switchStart;
    private int switchEnd;

    /**
     * Example: x#y gives the prefix followed by "x" \l "y", each token preceded by a space.
     * Whitespace between tokens is dropped, and a quoted run is copied with its quotes, a missing
     * closing quote being added.
     */
    public static String toFieldCode(String source) {
        StringBuilder builder = new StringBuilder(
                ChunkProperties.prefix.length() + source.length() + 10);
        builder.append(ChunkProperties.prefix);
        int i = 0;
        int n = source.length();
        while (i < n) {
            char c = source.charAt(i);
            if (c == '"') {
                builder.append(' ');
                while (true) {
                    builder.append(c);
                    if (++i >= n) {
                        break;
                    }
                    c = source.charAt(i);
                    if (c == '"') {
                        break;
                    }
                }
                builder.append('"');
                ++i;
            } else if (c == '#') {
                // "#" starts a bookmark, written as the \l switch
                builder.append(' ');
                builder.append('\\');
                builder.append('l');
                ++i;
            } else if (Character.isWhitespace(c)) {
                ++i;
            } else {
                // A token that starts with a backslash is copied bare as a switch, and any other
                // token is wrapped in quotes. The token ends before the next '#', quote or
                // whitespace, so x#y splits into x and the bookmark part.
                boolean quote = (c != '\\');
                builder.append(' ');
                if (quote)
                    builder.append('"');
                while (true) {
                    builder.append(c);
                    if (++i >= n)
                        break;
                    c = source.charAt(i);
                    if (c == '#') {
                        break;
                    }
                    if (c == '"') {
                        break;
                    }
                    boolean whitespace = Character.isWhitespace(c);
                    if (whitespace) {
                        break;
                    }

                }
                if (quote)
                    builder.append('"');
            }
        }
        String result = builder.toString();

        return result;
    }

    /**
     * Reads the token at the cursor. A quoted token runs to the next quote with the quotes
     * excluded, and a bare token runs to the next space; without a terminator it runs to the end.
     * The cursor moves past the terminator, and false means only spaces were left.
     */
    private boolean nextToken() {
        boolean hasToken = false;
        char c = '"';
        skipSpaces();
        String str = text;
        int n = str.length();
        int i = cursor;
        if (i < n) {
            hasToken = true;
            tokenStart = i;
            if (str.charAt(i) == '"') {
                tokenStart += 1;
            } else {
                c = ' ';
            }
            while (true) {
                i++;
                if ((i >= n) || (str.charAt(i) == c)) {
                    tokenEnd = i;
                    cursor = (i + 1);
                    break;
                }

            }
        }
        return hasToken;
    }

    public final void parse(LinkTarget target) {
        String code = target.getString(700, null);
        // Both ends are reset to 0 first, so an early return leaves getFieldArgument returning
        // null.
        switchEnd = 0;
        valueEnd = 0;
        cursor = 0;
        text = code;
        if (code == null)
            return;
        skipSpaces();

        // The first token must be unquoted and equal to the prefix, otherwise nothing is parsed.
        if ((cursor >= code.length()) || (code.charAt(cursor) == '"')
                || !nextToken()
                || !code.substring(tokenStart, tokenEnd).equals(
                ChunkProperties.prefix))
            return;
        // Loops until both a value and an \l argument are found or the tokens run out. While the
        // argument is still missing, each later plain token replaces the value.
        while ((valueEnd <= 0) || (switchEnd <= 0)) {
            if (!nextToken())
                return;
            // A lone backslash is too short to be a switch and is taken as the value.
            if ((tokenEnd > 1 + tokenStart)
                    && (code.charAt(tokenStart) == '\\')) {
                switch (code.charAt(1 + tokenStart)) {
                    case 'l':
                        // the \l switch is followed by its argument
                        if (nextToken()) {
                            switchStart = tokenStart;
                            switchEnd = tokenEnd;
                        }
                        continue;
                    case 'o':
                    case 't':
                        // skip the argument of these switches
                        nextToken();
                        continue;
                }
                // Any other switch is skipped without its argument.
                continue;
            } else {
                valueStart = tokenStart;
                valueEnd = tokenEnd;
            }
        }
    }

    /**
     * Only space characters are skipped, not tabs or other whitespace.
     */
    private void skipSpaces() {
        String current = text;
        int n = current.length();
        int i = cursor;
        while ((i < n) && (current.charAt(i) == ' '))
            ++i;
        cursor = i;

    }

    /**
     * Joins the value and the \l argument with '#', so parsing the code built from x#y yields x#y
     * again. With only the argument it returns #y, and with neither it returns null.
     */
    public final String getFieldArgument() {
        String value = null;
        if (valueEnd > 0)
            value = text.substring(valueStart, valueEnd);
        if (switchEnd > 0) {
            String str = "#" + text.substring(switchStart, switchEnd);
            if (value != null) {
                value = value + str;
            } else {
                value = str;
            }
        }

        return value;

    }
}
