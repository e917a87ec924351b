/*
 * Maps one trackedEvents table row, keyed by a string id that callers must supply because
 * autoGenerate is false. A repeated id therefore raises a constraint error on insert.
 */
package com.drabenex.ads.metrics.infrastructure.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Suppress("unused")
@Entity(tableName = "trackedEvents")
internal data class TrackedEventRoom(
    @ColumnInfo val name: String,
    @ColumnInfo val properties: Map<String, String>,
    @ColumnInfo val userProperties: Map<String, String>,
    @PrimaryKey(autoGenerate = false) @ColumnInfo val id: String,
    @ColumnInfo val time: Long
)
