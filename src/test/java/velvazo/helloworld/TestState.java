package velvazo.helloworld;

import java.io.File;

/**
 * Gives each test a fresh start: the app's XML files (at the code's own fixed path) removed and the
 * service URLs unset.
 */
final class TestState {

    static final File XML_FILES = new File("/data/data/velvazo.helloworld/XmlFiles");

    static void clear() {
        for (File f : XML_FILES.exists() ? XML_FILES.listFiles() : new File[0]) {
            f.delete();
        }
        for (String service : new String[] { "update", "authorize", "currency" }) {
            System.clearProperty(service + ".service.url");
        }
    }
}
