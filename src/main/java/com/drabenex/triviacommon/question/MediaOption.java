package com.drabenex.triviacommon.question;

/**
 * Kind of media the question's media button asks for.
 */
public enum MediaOption {
    IMAGE,
    VIDEO
}
