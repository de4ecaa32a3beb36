/*
 * Immutable holder for one saved text, as UpdateChecker.loadItems builds it from a texts.xml
 * record whose fields come in the order date, title, content, extra.
 */
package velvazo.helloworld;

/**
 * One saved text of texts.xml; its date is also its id.
 */
public final class HistoryItem {

    /**
     * Serves as the id: addItem first drops any stored text with the same date.
     */
    private final String date;
    private final String title;
    private final String text;
    private final String extra;

    public HistoryItem(String date, String title, String text, String extra) {
        this.date = date;
        this.title = title;
        this.text = text;
        this.extra = extra;
    }

    public final String getDate() {
        return date;
    }

    public final String getTitle() {
        return title;
    }

    public final String getText() {
        return text;
    }

    public final String getExtra() {
        return extra;
    }
}
