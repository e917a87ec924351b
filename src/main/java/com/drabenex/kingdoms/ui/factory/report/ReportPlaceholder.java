/*
 * Declares a package-private class with no fields or methods.
 */
package com.drabenex.kingdoms.ui.factory.report;

class ReportPlaceholder {

}
