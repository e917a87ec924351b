/*
 * Serializable one-method callback that asks for a book to open at once.
 */
package com.drabenex.kingdoms.ui.userbooks;

import java.io.Serializable;

public interface ForceBookOpeningListener extends Serializable{

    void onForceBookOpening();
}
