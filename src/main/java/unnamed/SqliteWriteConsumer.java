/*
 * Function that receives an open SQLiteDatabase, schedules a DatabaseWriteTask with the stored
 * name and callback on the store's executor, and returns null at once without waiting for the
 * write.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class SqliteWriteConsumer implements DatabaseFunction {
    public final DatabaseStore store;
    public final StoreCallback callback;
    public final String name;

    public SqliteWriteConsumer(DatabaseStore store, StoreCallback callback, String name) {
        this.store = store;
        this.callback = callback;
        this.name = name;
    }

    @Override
    public final Object apply(Object obj) {
        DatabaseStore store = this.store;
        StoreCallback callback = this.callback;
        String name = this.name;
        // Input other than an SQLiteDatabase throws ClassCastException here.
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // The write itself runs on the store's executor.
        store.executor.execute(new DatabaseWriteTask(database, name, callback));
        return null;
    }
}
