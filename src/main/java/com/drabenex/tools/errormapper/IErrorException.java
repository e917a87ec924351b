package com.drabenex.tools.errormapper;

/**
 * An error that carries a server code and the string resources that describe it.
 */
public interface IErrorException {

    int getCode();

    int getDefaultErrorMessage();

    int getErrorMessage();
}
