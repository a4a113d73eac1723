package app.Nornevia.listo.Items;

/**
 * One row of a list: a note (type 0) or a task, or a section header (type 1 overdue, 2 today,
 * 3 later) with a negative id.
 */
public class Item {

    int id;
    String text, date, gorev;
    public int type = 0;

    public Item(int id, String text, String date, String gorev) {
        this.id = id;
        this.text = text;
        this.date = date;
        this.gorev = gorev;
    }

    public int getID() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }
}
