package ru.cyvatix.template.ui.listener;

/**
 * Told by the list adapters when a row is tapped; the page updates the entry at that position.
 */
public interface AirlineListener {

    void notifyDataChecked(int position, boolean isChecked);
}
