package velvazo.helloworld;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One XML file of the app's private XmlFiles directory: texts.xml (saved texts, newest first),
 * constants.xml or functions.xml (the user's constants and functions). Each record is an element
 * whose child elements hold its fields; a missing file holds no records. fetchUpdateInfo reads the
 * update service.
 */
public class UpdateChecker {
    private final String dir;
    private final String file;
    private List<ConstantEntry> constants = new ArrayList<ConstantEntry>();
    private List<FunctionDefinition> functions = new ArrayList<FunctionDefinition>();

    public UpdateChecker(String dir, String file) {
        this.dir = dir;
        this.file = file;
    }

    /** Record element name, then the field names, chosen by the file's name. */
    private String[] tags() {
        if (file.startsWith("constants")) {
            return new String[] {"constant", "name", "value", "remark"};
        }
        if (file.startsWith("functions")) {
            return new String[] {"function", "name", "expression", "remark"};
        }
        return new String[] {"text", "date", "title", "content", "extra"};
    }

    /** Creates the directory and a file with an empty root element when the file is missing. */
    public void ensureFile() {
        if (!new File(dir, file).exists()) {
            write(new ArrayList<String[]>());
        }
    }

    private List<String[]> read() {
        List<String[]> records = new ArrayList<String[]>();
        File f = new File(dir, file);
        if (!f.exists()) {
            return records;
        }
        List<String> fields = Arrays.asList(tags()).subList(1, tags().length);
        try {
            InputStream in = new FileInputStream(f);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                String[] record = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                        record = new String[fields.size()];
                        Arrays.fill(record, "");
                        records.add(record);
                    } else if (event == XmlPullParser.START_TAG && parser.getDepth() == 3
                            && fields.contains(parser.getName())) {
                        record[fields.indexOf(parser.getName())] = parser.nextText();
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + f, e);
        }
        return records;
    }

    private void write(List<String[]> records) {
        String[] tags = tags();
        new File(dir).mkdirs();
        try {
            OutputStream out = new FileOutputStream(new File(dir, file));
            try {
                XmlSerializer serializer = Xml.newSerializer();
                serializer.setOutput(out, "UTF-8");
                serializer.startDocument("UTF-8", true);
                serializer.startTag(null, file.replace(".xml", ""));
                for (String[] record : records) {
                    serializer.startTag(null, tags[0]);
                    for (int i = 1; i < tags.length; i++) {
                        serializer.startTag(null, tags[i]).text(record[i - 1]).endTag(null, tags[i]);
                    }
                    serializer.endTag(null, tags[0]);
                }
                serializer.endTag(null, file.replace(".xml", ""));
                serializer.endDocument();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    /**
     * The records, with those whose first field is key replaced by record, or dropped when record
     * is null; a function's first field "area(r)" matches by its bare name "area".
     */
    private List<String[]> replace(String key, String[] record) {
        List<String[]> records = read();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i)[0].split("\\(")[0].trim().equals(key)) {
                if (record == null) {
                    records.remove(i);
                } else {
                    records.set(i, record);
                }
            }
        }
        return records;
    }

    public List<HistoryItem> loadItems() {
        List<HistoryItem> items = new ArrayList<HistoryItem>();
        for (String[] r : read()) {
            items.add(new HistoryItem(r[0], r[1], r[2], r[3]));
        }
        return items;
    }

    /**
     * Adds a text at the top, so the list stays newest first. The date is the id: a text with the
     * same date is replaced, so an import merges.
     */
    public void addItem(String date, String title, String text, String extra) {
        List<String[]> records = replace(date, null);
        records.add(0, new String[] {date, title, text, extra});
        write(records);
    }

    public void deleteItem(String date) {
        write(replace(date, null));
    }

    /** Reads constants.xml, remembers and returns its constants (title = name, unit = remark). */
    public List<ConstantEntry> loadConstants() {
        constants = new ArrayList<ConstantEntry>();
        for (String[] r : read()) {
            constants.add(new ConstantEntry(r[0], r[0], r[1], r[2]));
        }
        return constants;
    }

    public List<ConstantEntry> getConstants() {
        return constants;
    }

    public void addConstant(String name, String value, String remark) {
        List<String[]> records = read();
        records.add(new String[] {name, value, remark});
        write(records);
        loadConstants();
    }

    public void updateConstant(String oldName, String name, String value, String remark) {
        write(replace(oldName, new String[] {name, value, remark}));
        loadConstants();
    }

    public List<FunctionDefinition> loadFunctions() {
        functions = new ArrayList<FunctionDefinition>();
        for (String[] r : read()) {
            functions.add(new FunctionDefinition(r[0], r[1], r[2]));
        }
        return functions;
    }

    public List<FunctionDefinition> getFunctions() {
        return functions;
    }

    public void addFunction(String signature, String body, String description) {
        List<String[]> records = read();
        records.add(new String[] {signature, body, description});
        write(records);
        loadFunctions();
    }

    /** oldName is the bare name of the function to replace, e.g. "area" for "area(r)". */
    public void updateFunction(String oldName, String signature, String body, String description) {
        write(replace(oldName, new String[] {signature, body, description}));
        loadFunctions();
    }

    /**
     * Reads {@code <update><version/><url/><phplink/></update>} from the URL in the system
     * property update.service.url; null when it cannot be reached.
     */
    public static UpdateInfo fetchUpdateInfo() throws Exception {
        UpdateInfo info = new UpdateInfo();
        InputStream in;
        try {
            in = new URL(System.getProperty("update.service.url")).openStream();
        } catch (IOException e) {
            return null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("version".equals(parser.getName())) {
                    info.setVersion(parser.nextText().trim());
                } else if ("url".equals(parser.getName())) {
                    info.setDownloadUrl(parser.nextText().trim());
                } else if ("phplink".equals(parser.getName())) {
                    info.setPhpLink(parser.nextText().trim());
                }
            }
        } finally {
            in.close();
        }
        return info;
    }
}
