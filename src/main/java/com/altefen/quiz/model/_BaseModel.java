/*
 * Base for the table models: keeps the table name and Context that a subclass such as UsersModel
 * passes up.
 */
package com.altefen.quiz.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class _BaseModel {
    private String tableName;
    private Context _context;
    private SQLiteDatabase _db;

    /**
     * Package-private, so only classes in this package can call it.
     */
    _BaseModel(String tableName, Context context) {
        super();
        this._context = context;
        this.tableName = tableName;
    }

}
