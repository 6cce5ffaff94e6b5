/*
 * Stand-in for the list-view library's checked entry, which no registry here serves: a named
 * entry with a checked state.
 */
package ru.cyvatix.expandedlistview.view;

import java.io.Serializable;

public class BaseCheckedText implements Serializable {

    private final String name;
    private boolean checked;

    public BaseCheckedText(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
