package com.drabenex.crackme.chat.menu;

import android.os.Bundle;

/**
 * Continues a menu item after its confirmation step, with the arguments the step collected.
 */
public interface OnItemClickConfirm {
    void run(Bundle args);
}
