/*
 * Pairs a list of books with a user level, and getActionBook picks the first book in that list.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;
import org.springframework.util.CollectionUtils;

/**
 * Lombok makes a protected no-argument constructor and, with force, sets both fields to null.
 */
@NoArgsConstructor(force = true, access = AccessLevel.PROTECTED)
public class BookActionDto implements Serializable {

	@SerializedName("books")
	protected List<BookDto> books;

    @SerializedName("user_level")
    protected UserLevelDto userLevelDto;

    public BookActionDto(List<BookDto> books, UserLevelDto userLevelDto) {
        this.books = books;
        this.userLevelDto = userLevelDto;
    }

	public class EmptyBookActionException extends RuntimeException {
		public EmptyBookActionException(String cause) {
			super(cause);
		}
	}

	public BookDto getActionBook() {

        // Throws for both a null and an empty list, so callers get EmptyBookActionException
        // instead of a null or index error.
        if (CollectionUtils.isEmpty(books)) {
            throw new EmptyBookActionException("books en BookActionDto esta vacio");
        }

        return books.get(0);
	}

    public UserLevelDto getUserLevelDto() {
        return userLevelDto;
    }
}
