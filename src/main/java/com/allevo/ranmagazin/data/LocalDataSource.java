/*
 * Reads model objects from a local SQLite database using reflection. The constructor creates an
 * assets folder under the cache directory. loadDatabase asks DBDataSource to fetch a signed zip,
 * and setDatabase hands in the opened database. Until a database is set, each query that misses
 * the cache calls loadDatabase and returns null. Queries build their SQL from the model class's
 * Table or SQLQuery annotation, and readList and readModel turn cursor rows into new instances,
 * following ForeignKey, Set and OrderedSet fields with further queries. Models read with an id go
 * into a shared cache keyed by simple class name plus id, which findById checks first and
 * trimCache bounds.
 */
package com.allevo.ranmagazin.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.util.Pair;

import com.allevo.fivecms.api.DBDataSource;
import com.allevo.fivecms.error.ContextMissingException;
import com.allevo.fivecms.util.RequestSigner;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.ForeignKey;
import com.allevo.ranmagazin.data.models.Ignore;
import com.allevo.ranmagazin.data.models.OrderedSet;
import com.allevo.ranmagazin.data.models.SQLQuery;
import com.allevo.ranmagazin.data.models.Set;
import com.allevo.ranmagazin.data.models.Table;
import com.allevo.ranmagazin.util.ColumnNames;
import com.allevo.ranmagazin.util.Logger;
import com.allevo.ranmagazin.util.AppConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalDataSource {

    /**
     * Shared singleton. It is created once by getInstance and never reset, so after close() the
     * same object stays in place with a null context.
     */
    static LocalDataSource instance;

    /**
     * Stays null until setDatabase is called. Every query method checks it and starts loadDatabase
     * instead of querying while it is null.
     */
    SQLiteDatabase database;
    private Context context;
    /**
     * Keys are the simple class name followed by the id, so a model Issue with id 7 is stored
     * under "Issue7".
     */
    private Map<String, BaseModel> modelCache = new HashMap<>();

    public LocalDataSource(Context context) {
        this.context = context;

        try {
            String path = getAssetsPath();
            File directory = new File(path);

            // If the context is null, getAssetsPath throws DataException. The catch below only
            // logs it, so the object is still built, but without the folder.
            if (!directory.exists()) {
                directory.mkdirs();
            }
        } catch (DataException e) {
            Logger.logException("RAN_MAGAZIN", e);
        }

    }

    /**
     * The check is not synchronized. Only the context passed on the first call is kept, and later
     * contexts are ignored.
     */
    public static LocalDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new LocalDataSource(context);
        }
        return instance;
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Replaces the map rather than clearing it, so a map reference held elsewhere keeps its old
     * entries.
     */
    public void clearCache() {
        modelCache = new HashMap<>();
    }

    public void close() {
        try {
            if (database != null) {
                database.close();
            }
            // Once the context is null, every method that calls ensureContext throws
            // DataException. The database reference is kept even though it has been closed.
            context = null;
        } catch (Exception e) {
            Logger.logException("RAN_MAGAZIN", e);
        }
    }

    /**
     * The listener may be null; the query methods pass null when they trigger a load themselves. A
     * ContextMissingException from the signing or loading calls is only logged, so the caller sees
     * no error.
     */
    public void loadDatabase(BoolCallback listener) throws DataException {

        ensureContext();
        try {
            DBDataSource dataSource = DBDataSource.getInstance(context);
            String serverUrl = AppConfig.cmsUrl();
            // The zip path is built from the same CMS base URL that is passed separately as
            // serverUrl.
            String dbPath = AppConfig.cmsUrl() + "/private-request/db/ran_client_db.zip";

            // The URL is signed with the context before DBDataSource is asked to download it.
            String url = RequestSigner.signUrl(dbPath, context);
            dataSource.loadDB(url, serverUrl, new DbLoadListener(this, listener));

        } catch (ContextMissingException e) {
            Logger.logException("RAN_MAGAZIN", e);
        }
    }

    private void ensureContext() throws DataException {
        if (context == null) {
            throw new DataException("RANDataSource. context is null");
        }
    }

    public String getAssetsPath() throws DataException {
        ensureContext();
        return context.getCacheDir() + "/assets";
    }


    /**
     * Checks the context, then passes id, class, context and callback as the execute parameters of
     * a ModelLoadTask. It returns the task that was started.
     */
    public AsyncTask loadModelAsync(String id, Class clazz, DataCallback callback) throws DataException {
        ensureContext();

        return new ModelLoadTask().execute(id, clazz, context, callback);
    }

    /**
     * The params map and limit are passed unchanged to the task, along with the context and
     * callback.
     */
    public AsyncTask queryByResourceAsync(Class clazz, HashMap<String, String> params, Integer limit, ListDataCallback callback) throws DataException {
        ensureContext();

        return new ListQueryTask<>().execute(clazz, params, limit, context, callback);
    }

    /**
     * Each pair in the list combines a String with a model class. The whole list goes to the task
     * as one parameter.
     */
    public AsyncTask queryPairsAsync(List<Pair<String, Class>> set, ListDataCallback callback) throws DataException {
        ensureContext();

        return new PairQueryTask<>().execute(set, context, callback);
    }

    /**
     * The where text goes to the task as it is.
     */
    public AsyncTask queryWhereAsync(Class clazz, String where, Integer limit, ListDataCallback callback) throws DataException {
        ensureContext();

        return new WhereQueryTask<>().execute(clazz, where, limit, context, callback);
    }


    /* ------------------------------------------------------------
     * Model Cache
     * ------------------------------------------------------------
     */

    private <T> T getCachedModel(String id, Class clazz) {
        // Uses the same key format as cacheModel, so a lookup must pass the same class the model
        // was stored under.
        String key = clazz.getSimpleName() + id;
        if (modelCache.containsKey(key)) {
            return (T) modelCache.get(key);
        } else {
            return null;
        }
    }

    private boolean hasCachedModel(String id, Class clazz) {
        String key = clazz.getSimpleName() + id;
        return modelCache.containsKey(key);
    }

    private void cacheModel(BaseModel model) {
        String id = model.getId();
        String key = model.getClass().getSimpleName() + id;
        modelCache.put(key, model);
    }

    // Drops entries until the cache holds at most 1000 models
    private void trimCache() {
        while (modelCache.size() > 1000) {
            // Copies the whole entry set to take its first element, so the entry removed is
            // whichever the HashMap iterates first, not the oldest one. Each pass copies all
            // entries again.
            String key = new ArrayList<>(modelCache.entrySet()).get(0).getKey();
            modelCache.remove(key);
        }
    }


    /* ------------------------------------------------------------
     * Queries
     * ------------------------------------------------------------
     */

    protected <T> T findById(String identifier, Class type) throws DataException {
        // Stays null when nothing is found or when the database is not loaded yet.
        T model = null;

        if (hasCachedModel(identifier, type)) {

            model = getCachedModel(identifier, type);

        } else {

            if (database == null) {
                // Only starts the download. model stays null, so the caller gets null for this
                // call.
                loadDatabase(null);
            } else {


                // Unlike selectWhere, this does not require @Table. Without the annotation it
                // falls back to the lowercased simple name, so a class Article maps to table
                // ran_client_db_article.
                String table = type.getAnnotation(Table.class) != null ? ("ran_client_db_" + ((Table) type.getAnnotation(Table.class)).table()) : ("ran_client_db_" + type.getSimpleName().toLowerCase());

                // A null projection selects all columns of the table, not the list built by
                // buildColumnList.
                Cursor cursor = database.query(table, null,
                        "id=?", new String[]{identifier}, null, null, null);

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // readModel stores the model in the cache itself whenever the row has an id
                    // column.
                    model = readModel(cursor, type);
                    trimCache();
                }

                cursor.close();
            }
        }

        return model;
    }

    protected <T> List<T> selectList(Class type, String where) throws DataException {
        // Calls selectWhere with no limit, so every matching row is read.
        return selectWhere(type, where, null);
    }

    protected <T> ArrayList<T> selectByQuery(Class type, HashMap<String, String> parameters, Integer limit) throws DataException {
        ArrayList<T> result = null;

        if (type.isAnnotationPresent(SQLQuery.class)) {
            if (database == null) {
                loadDatabase(null);
            } else {

                String resource = ((SQLQuery) type.getAnnotation(SQLQuery.class)).resource();
                String packageName = context.getPackageName();
                // getIdentifier returns 0 when no string resource by that name exists in the app
                // package, and getString then fails with Resources.NotFoundException.
                int resId = context.getResources().getIdentifier(resource, "string", packageName);
                String query = context.getString(resId);

                // Fill the {{key}} placeholders of the query with the given values
                List<String> args = new ArrayList<>();
                // Fills args in the same order as the '?' marks that bindPlaceholders writes into
                // the query, which rawQuery needs to bind them correctly. parameters must not be
                // null if the query contains a placeholder.
                query = bindPlaceholders(query, parameters, args);

                try {
                    Cursor cursor = database.rawQuery(query, args.toArray(new String[0]));
                    result = readList(type, cursor, limit);
                } catch (SQLiteException e) {
                    // Only the message of the SQLiteException is kept in the DataException.
                    throw new DataException(e.getMessage());
                }
            }
        } else {
            throw new DataException("Class must have 'SQLQuery' annotation.");
        }

        return result;
    }

    /* ------------------------------------------------------------
     * Helper
     * ------------------------------------------------------------
     */

    protected <T> ArrayList<T> selectWhere(Class type, String where, Integer limit) throws DataException {
        // Stays null if the database is not loaded. Otherwise it is a list, which may be empty.
        ArrayList<T> result = null;

        if (type.isAnnotationPresent(Table.class)) {
            if (database == null) {
                loadDatabase(null);
            } else {

                // The table comes only from @Table here, with the same ran_client_db_ prefix as in
                // findById.
                String table = "ran_client_db_" + ((Table) type.getAnnotation(Table.class)).table();
                String columns = buildColumnList(type);

                try {
                    Cursor cursor;
                    // A null or empty where reads the whole table. The text is put into the SQL as
                    // given, with no arguments bound.
                    if (where != null && !where.equalsIgnoreCase("")) {
                        cursor = database.rawQuery("select " + columns + " from " + table + " where " + where, null);
                    } else {
                        cursor = database.rawQuery("select " + columns + " from " + table, null);
                    }
                    // The limit is applied while reading the cursor, not in the SQL.
                    result = readList(type, cursor, limit);
                } catch (SQLiteException e) {
                    throw new DataException(e.getMessage());
                }
            }
        } else {
            throw new DataException("Class must have 'Table' annotation.");
        }

        return result;
    }

    /**
     * Same as selectWhere, plus an order by clause. orderBy is only used when where is non-empty,
     * so without a where the rows come unordered.
     */
    protected <T> ArrayList<T> selectOrdered(Class type, String where, Integer limit, String orderBy) throws DataException {
        ArrayList<T> result = null;
        if (type.isAnnotationPresent(Table.class)) {
            if (database == null) {
                loadDatabase(null);
            } else {

                String table = "ran_client_db_" + ((Table) type.getAnnotation(Table.class)).table();
                String columns = buildColumnList(type);

                try {
                    Cursor cursor;
                    if (where != null && !where.equalsIgnoreCase("")) {
                        if (orderBy != null && !orderBy.equalsIgnoreCase("")) {
                            cursor = database.rawQuery("select " + columns + " from " + table + " where " + where + " order by " + orderBy, null);
                        } else {
                            cursor = database.rawQuery("select " + columns + " from " + table + " where " + where, null);
                        }
                    } else {
                        cursor = database.rawQuery("select " + columns + " from " + table, null);
                    }
                    // readList closes the cursor on every path that reaches it.
                    result = readList(type, cursor, limit);
                } catch (SQLiteException e) {
                    throw new DataException(e.getMessage());
                }
            }
        } else {
            throw new DataException("Class must have 'Table' annotation.");
        }

        return result;
    }


    /**
     * A null limit reads every row. Otherwise it stops after limit rows: with 5 rows and a limit
     * of 3, three models are returned. A limit of 0 or less gives an empty list.
     */
    private <T> ArrayList<T> readList(Class type, Cursor cursor, Integer limit) throws DataException {
        ArrayList<T> arrayList = new ArrayList<>();

        if (cursor.moveToFirst()) {
            if (limit != null) {
                while (!cursor.isAfterLast() && limit > 0) {
                    arrayList.add(readModel(cursor, type));
                    cursor.moveToNext();
                    limit--;
                }
            } else {
                while (!cursor.isAfterLast()) {
                    arrayList.add(readModel(cursor, type));
                    cursor.moveToNext();
                }
            }
        }

        cursor.close();
        // Trims only after the whole batch, so while a large result is read the cache can grow
        // past 1000 entries.
        trimCache();

        return arrayList;
    }

    private <T> T readModel(Cursor cursor, Class type) throws DataException {
        try {
            // newInstance needs an accessible no-argument constructor. Its failures reach the
            // DataException wrappers at the end of this method.
            BaseModel result = (BaseModel) type.newInstance();
            List<Field> allFields = getAllFields(type);
            int idIdx = cursor.getColumnIndex("id");

            String idValue;
            if (idIdx != -1) {
                // A row without an id column gets no id and is not cached.
                idValue = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                Field idField = findDeclaredField(type, "id");
                idField.setAccessible(true);
                idField.set(result, idValue);
                idField.setAccessible(false);
                // The model is cached as soon as its id is set, before its other fields are
                // filled. A foreign key chain that leads back to this same class and id therefore
                // gets this instance from findById instead of reading the row again.
                cacheModel(result);
            }

            for (Field field : allFields) {

                if (!field.getName().equalsIgnoreCase("id")) {
                    try {
                        if (!field.isAnnotationPresent(Ignore.class)) {
                            Object object = null;

                            if (field.isAnnotationPresent(ForeignKey.class)) {
                                // The column comes from the annotation's property, not from the
                                // field name. A null value leaves the field null without a lookup.
                                String value = cursor.getString(cursor.getColumnIndexOrThrow(ColumnNames.toColumnName(field.getAnnotation(ForeignKey.class).property())));
                                if (value != null) {
                                    object = findById(value, field.getType());
                                }

                            } else if (field.getAnnotation(Set.class) != null) {
                                try {
                                    // Builds the child predicate from the value of idField as it
                                    // stands on the instance right now. idField must therefore be
                                    // "id" or a field filled earlier in getAllFields order. For
                                    // example, propertyField "issue_id" with an id of 42 gives
                                    // "issue_id=42".
                                    String propertyField = (field.getAnnotation(Set.class)).propertyField();
                                    String idFieldName = (field.getAnnotation(Set.class)).idField();
                                    // If idField names no field, findDeclaredField returns null.
                                    // The NullPointerException that follows is caught below,
                                    // logged, and this field is skipped.
                                    Field declaredField = findDeclaredField(type, idFieldName);
                                    declaredField.setAccessible(true);
                                    Object idFieldValue = declaredField.get(result);
                                    declaredField.setAccessible(false);
                                    String predicate = propertyField + "=" + idFieldValue;

                                    if (List.class.isAssignableFrom(field.getType())) {
                                        ParameterizedType listType = (ParameterizedType) field.getGenericType();
                                        // The element class comes from the field's generic type,
                                        // so the field must be declared as List<SomeModel>.
                                        Class<?> listClass = (Class<?>) listType.getActualTypeArguments()[0];
                                        object = selectList(listClass, predicate);
                                    } else {
                                        // A Set annotation on a field that is not a List leaves
                                        // the field untouched.
                                        continue;
                                    }


                                } catch (NullPointerException e) {
                                    Logger.logException("RAN_MAGAZIN", e);
                                    continue;
                                }
                            } else if (field.getAnnotation(OrderedSet.class) != null) {

                                try {
                                    String propertyField = (field.getAnnotation(OrderedSet.class)).propertyField();
                                    String idFieldName = (field.getAnnotation(OrderedSet.class)).idField();
                                    String count = (field.getAnnotation(OrderedSet.class)).count();
                                    String orderBy = (field.getAnnotation(OrderedSet.class)).orderBy();
                                    if (orderBy.equals("")) {
                                        // With no orderBy in the annotation, children are sorted
                                        // by ascending id.
                                        orderBy = "id ASC";
                                    }

                                    Integer limit = null;
                                    if (!count.equals("")) {
                                        // An empty count means no limit. Otherwise it must parse
                                        // as an int, and that many rows at most are read.
                                        limit = Integer.parseInt(count);
                                    }

                                    Field declaredField = findDeclaredField(type, idFieldName);
                                    declaredField.setAccessible(true);
                                    Object idFieldValue = declaredField.get(result);
                                    declaredField.setAccessible(false);
                                    String predicate = propertyField + "=" + idFieldValue;

                                    if (List.class.isAssignableFrom(field.getType())) {
                                        ParameterizedType listType = (ParameterizedType) field.getGenericType();
                                        Class<?> listClass = (Class<?>) listType.getActualTypeArguments()[0];
                                        object = selectOrdered(listClass, predicate, limit, orderBy);
                                    } else {
                                        continue;
                                    }
                                } catch (NullPointerException e) {
                                    Logger.logException("RAN_MAGAZIN", e);
                                    continue;
                                }
                            } else {
                                // getColumnIndexOrThrow throws IllegalArgumentException when the
                                // column is missing. The outer catch logs it and leaves this field
                                // at its default.
                                int columnIndex = cursor.getColumnIndexOrThrow(ColumnNames.toColumnName(field.getName()));

                                if (field.getType() == String.class) {
                                    object = cursor.getString(columnIndex);

                                } else if (field.getType() == Integer.class) {
                                    String value = cursor.getString(columnIndex);
                                    // A NULL column both sets the "<field>WasNull" flag and stores
                                    // 0, so the flag is the only way to tell NULL from a real
                                    // zero.
                                    setWasNullFlag(type, field, result, value == null);
                                    object = value != null ? Integer.parseInt(value) : 0;

                                } else if (field.getType() == Long.class) {
                                    String value = cursor.getString(columnIndex);
                                    setWasNullFlag(type, field, result, value == null);
                                    // The conditional promotes the int literal 0 to long, so the
                                    // field gets a boxed Long. The Double and Float branches below
                                    // work the same way.
                                    object = value != null ? Long.parseLong(value) : 0;

                                } else if (field.getType() == Double.class) {
                                    String value = cursor.getString(columnIndex);
                                    setWasNullFlag(type, field, result, value == null);
                                    object = value != null ? Double.parseDouble(value) : 0;

                                } else if (field.getType() == Float.class) {
                                    String value = cursor.getString(columnIndex);
                                    setWasNullFlag(type, field, result, value == null);
                                    object = value != null ? Float.parseFloat(value) : 0;

                                } else if (field.getType() == Date.class) {
                                    String dateString = cursor.getString(columnIndex);
                                    // A missing date leaves the field untouched
                                    if (dateString == null) {
                                        continue;
                                    }
                                    try {
                                        // Only the year-month-day text form parses. Any parse
                                        // failure aborts the whole row with a DataException
                                        // instead of skipping the field.
                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
                                        object = df.parse(dateString);
                                    } catch (Exception e) {
                                        throw new DataException(e.getMessage());
                                    }
                                } else {
                                    // Fields of other types are not filled from the cursor
                                    continue;
                                }
                            }
                            field.setAccessible(true);
                            // Only IllegalArgumentException is caught per field. A DataException
                            // from a nested query or a date ends the whole read.
                            field.set(result, object);
                            field.setAccessible(false);
                        }
                    } catch (IllegalArgumentException e) {
                        Logger.logException("RAN_MAGAZIN", e);
                    }
                }
            }

            return (T) result;
        } catch (IllegalAccessException e) {
            throw new DataException(e.getMessage());
        } catch (InstantiationException e) {
            throw new DataException(e.getMessage());
        }
    }

    /**
     * Walks from the class up through all its superclasses, so inherited model fields are
     * included. The subclass's own fields come first.
     */
    private static List<Field> getAllFields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            List localFields = Arrays.asList(c.getDeclaredFields());
            for (Object o : localFields) {
                if (c != Object.class)
                    fields.add((Field) o);
            }
        }
        return fields;
    }


    /**
     * Checks each class up the hierarchy for a field with this exact name. It returns null once it
     * passes the top class without finding one.
     */
    private static Field findDeclaredField(Class<?> clazz, String name) {

        while (true) {
            try {

                return clazz != null ? clazz.getDeclaredField(name) : null;
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
    }

    /**
     * Builds the comma-separated column list for a select. A foreign key contributes its property
     * name. A Set or OrderedSet contributes its idField, so the value used for the child predicate
     * is read too. For fields title, issue (property issueId) and articles (idField id), the list
     * is title, issueId, id, each passed through ColumnNames.toColumnName.
     */
    private static String buildColumnList(Class type) {

        List<Field> allFields = getAllFields(type);
        List<String> availableColumns = new ArrayList<>();

        for (int i = 0; i < allFields.size(); i++) {
            Field field = allFields.get(i);

            if (!field.isAnnotationPresent(Ignore.class)) {
                String columnName;
                if (field.isAnnotationPresent(ForeignKey.class)) {
                    columnName = field.getAnnotation(ForeignKey.class).property();

                } else if (field.getAnnotation(Set.class) != null) {
                    columnName = (field.getAnnotation(Set.class)).idField();

                } else if (field.getAnnotation(OrderedSet.class) != null) {
                    columnName = (field.getAnnotation(OrderedSet.class)).idField();

                } else {
                    columnName = field.getName();
                }

                // Duplicates are dropped before the names are converted. A Set whose idField is
                // "id" does not repeat the id column.
                if (!availableColumns.contains(columnName)) {
                    availableColumns.add(columnName);
                }
            }
        }

        String columns = "";
        for (int i = 0; i < availableColumns.size(); i++) {
            if (i == availableColumns.size() - 1) {
                columns += ColumnNames.toColumnName(availableColumns.get(i));
            } else {
                columns += ColumnNames.toColumnName(availableColumns.get(i)) + ",";
            }
        }

        return columns;
    }


    // Turns {{key}} placeholders into bound arguments; inside string literals the value is escaped
    private static String bindPlaceholders(String query, Map<String, String> parameters, List<String> args) {
        // Each {{key}} is found in turn. The text before it is scanned for single quotes, and an
        // odd count so far means the placeholder sits inside a string literal. For example,
        // "a={{x}} and b like '%{{y}}%'" with x=5 and y=O'Neil becomes "a=? and b like
        // '%O''Neil%'" with args [5].
        Matcher matcher = Pattern.compile("\\{\\{([^}]*)\\}\\}").matcher(query);
        StringBuilder sql = new StringBuilder();
        boolean inLiteral = false;
        int last = 0;
        while (matcher.find()) {
            String segment = query.substring(last, matcher.start());
            for (int i = 0; i < segment.length(); i++) {
                if (segment.charAt(i) == '\'') {
                    // Only the query text is counted. Inserted values are never scanned, so a
                    // quote inside a value does not flip the state.
                    inLiteral = !inLiteral;
                }
            }
            sql.append(segment);
            String key = matcher.group(1);
            if (!parameters.containsKey(key)) {
                // A key missing from the map stays in the SQL as the literal {{key}} text.
                sql.append(matcher.group());
            } else if (inLiteral) {
                // A literal cannot take a bound argument, so the value is inlined with each single
                // quote doubled.
                sql.append(parameters.get(key).replace("'", "''"));
            } else {
                sql.append('?');
                args.add(parameters.get(key));
            }
            last = matcher.end();
        }
        // Appends whatever follows the last placeholder, or the whole query if there were none.
        sql.append(query.substring(last));
        return sql.toString();
    }

    // Sets the optional Boolean "<field>WasNull" companion field of the model
    private static void setWasNullFlag(Class type, Field field, Object result, boolean wasNull) {
        String wasNullField = field.getName() + "WasNull";
        // For a field named pages, this looks for pagesWasNull on the class or any superclass.
        Field declaredField = findDeclaredField(type, wasNullField);
        if (declaredField != null) {
            Class<?> wasNullType = declaredField.getType();
            // Only a boxed Boolean is set. A primitive boolean companion field with that name is
            // left alone.
            if (wasNullType == Boolean.class) {
                declaredField.setAccessible(true);
                try {
                    declaredField.set(result, wasNull);
                } catch (IllegalAccessException ignored) {
                }
                declaredField.setAccessible(false);
            }
        }
    }

}
