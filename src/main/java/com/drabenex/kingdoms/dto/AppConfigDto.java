/*
 * Adds a question time to the shared AppConfigDTO; with no setter, deserialization fills it, and
 * Gson keys it by the field name.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.gamescommon.datasource.dto.AppConfigDTO;

import java.io.Serializable;

public class AppConfigDto extends AppConfigDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    private int questions_time;

    public AppConfigDto() {
        super();
    }

    public int getQuestionTime() {
        return questions_time;
    }
}
