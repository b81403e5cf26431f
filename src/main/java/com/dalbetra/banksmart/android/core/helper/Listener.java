package com.dalbetra.banksmart.android.core.helper;

import com.dalbetra.banksmart.android.core.domain.model.Menu;

/**
 * The quick-links editor screen, told by the drag listeners and adapters what happened to its
 * two lists.
 */
public interface Listener {
    void setText(String text);

    void setEmptyListTop(boolean listEmpty);

    void setEmptyListBottom(boolean listEmpty);

    void itemRemoved(Menu menu);

    void centerText(String text);

    void cannotAddItems();
}
