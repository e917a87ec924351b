/*
 * Empty package-private class with no members or behaviour.
 */
package com.drabenex.kingdoms.ui.dialog;

class DialogPlaceholder
{
}
