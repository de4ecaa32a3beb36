/*
 * Plain holder for grid layout settings: a title plus five integer sizes and counts, each with a
 * getter and a setter. Nothing is checked, so zero or negative values are stored as given. Until a
 * setter is called, the integers read as zero and the title as null.
 */
package velvazo.helloworld;

public final class GridConfig {

    private String title;
    private int rows;
    private int columns;
    private int width;
    private int spacing;
    private int padding;

    public final int getPadding() {
        return padding;
    }

    public final void setTitle(String s) {
        title = s;
    }

    public final void setPadding(int i) {
        padding = i;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int i) {
        width = i;
    }

    public final int getColumns() {
        return columns;
    }

    public final void setColumns(int i) {
        columns = i;
    }

    public final int getRows() {
        return rows;
    }

    public final void setRows(int i) {
        rows = i;
    }

    public final String getTitle() {
        return title;
    }

    public final void setSpacing(int i) {
        spacing = i;
    }

    public final int getSpacing() {
        return spacing;
    }
}
