package text;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class Strings {
    // splits on each of the delimiters, keeping empty parts
    public static List split(String text, String[] delimiters) {
        final String[] quoted = Arrays.stream(delimiters).map(Pattern::quote).toArray(String[]::new);
        return Arrays.asList(text.split(String.join("|", quoted), -1));
    }

    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }
}
