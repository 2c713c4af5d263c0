package selvitec.lib.mvp.data.model;

/**
 * One row of the navigation menu. An id of -1 with empty text is a separator row.
 */
public class MenuItem {

    private final int id;

    private final String text;

    public MenuItem(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
