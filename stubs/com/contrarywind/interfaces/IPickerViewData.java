// Stand-in for Android-PickerView 4.1.x (com.contrarywind), not served here: only the members the app calls.
package com.contrarywind.interfaces;

/**
 * A picker item that gives its own display text.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
