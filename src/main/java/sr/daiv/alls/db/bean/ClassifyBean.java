/*
 * Holds a category's id and name as getClassifies reads them; neither can change.
 */
package sr.daiv.alls.db.bean;

public class ClassifyBean {
    private final int id;
    private final String name;

    public ClassifyBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
