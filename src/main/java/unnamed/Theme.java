/*
 * A theme identified only by its name; Gson fills the name field when VideoUtils reads theme lists
 * back.
 */
package unnamed;

public class Theme {
    public String name;

    public Theme(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
