package velvazo.helloworld;

import java.text.SimpleDateFormat;

/**
 * Shared formats; a saved text's date, written with dateFormat, is its id.
 */
final class Formats {

    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
