/*
 * Stand-in for the support library's Toolbar (appcompat-v7), which no registry here serves.
 * The pages only declare fields of this type.
 */
package android.support.v7.widget;

/**
 * Not a View in this stub, unlike the appcompat Toolbar, a ViewGroup.
 */
public class Toolbar {
}
