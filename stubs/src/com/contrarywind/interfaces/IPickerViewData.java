// Stand-in for the WheelView library that Android-PickerView uses (com.contrarywind, not served): only the members this app calls.
package com.contrarywind.interfaces;

/**
 * A picker item that gives its own label; other items are shown by toString().
 */
public interface IPickerViewData {
    String getPickerViewText();
}
