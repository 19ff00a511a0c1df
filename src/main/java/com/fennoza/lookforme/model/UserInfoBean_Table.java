/*
 * Maps UserInfoBean objects to the SQLite table `UserInfoBean` for the DBFlow library. Property
 * constants name the 24 columns for typed queries, bind methods copy fields into the placeholders
 * of the insert, update and delete SQL below, and loadFromCursor copies a row back into an object.
 * One column order, id through city_id, is shared by ALL_COLUMN_PROPERTIES, both insert paths, the
 * update statement and the creation query, so adding or moving a column means changing all of them
 * together. Rows are identified by id alone.
 */
package com.fennoza.lookforme.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Subclassing ModelAdapter gives DBFlow the table name, the SQL text and the binding logic it
 * calls when saving, loading or deleting a UserInfoBean.
 */
public final class UserInfoBean_Table extends ModelAdapter<UserInfoBean> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(UserInfoBean.class, "id");

  /**
   * Each Property pairs the model class with a column name so callers can build type-checked
   * conditions such as lat.eq(value); the generic type follows the column's SQL type, String for
   * TEXT and Integer for INTEGER.
   */
  public static final Property<String> lng = new Property<>(UserInfoBean.class, "lng");

  public static final Property<String> lat = new Property<>(UserInfoBean.class, "lat");

  public static final Property<String> name = new Property<>(UserInfoBean.class, "name");

  public static final Property<String> company = new Property<>(UserInfoBean.class, "company");

  public static final Property<Integer> service_count = new Property<>(UserInfoBean.class, "service_count");

  public static final Property<Integer> sex = new Property<>(UserInfoBean.class, "sex");

  public static final Property<String> birthday = new Property<>(UserInfoBean.class, "birthday");

  public static final Property<Integer> height = new Property<>(UserInfoBean.class, "height");

  public static final Property<String> imgs = new Property<>(UserInfoBean.class, "imgs");

  public static final Property<Integer> status = new Property<>(UserInfoBean.class, "status");

  public static final Property<String> post = new Property<>(UserInfoBean.class, "post");

  public static final Property<String> school = new Property<>(UserInfoBean.class, "school");

  public static final Property<Integer> degree = new Property<>(UserInfoBean.class, "degree");

  public static final Property<String> major = new Property<>(UserInfoBean.class, "major");

  public static final Property<String> city = new Property<>(UserInfoBean.class, "city");

  public static final Property<String> brief = new Property<>(UserInfoBean.class, "brief");

  public static final Property<String> video = new Property<>(UserInfoBean.class, "video");

  public static final Property<Integer> video_status = new Property<>(UserInfoBean.class, "video_status");

  public static final Property<String> mobile = new Property<>(UserInfoBean.class, "mobile");

  public static final Property<String> audio = new Property<>(UserInfoBean.class, "audio");

  public static final Property<Integer> audio_status = new Property<>(UserInfoBean.class, "audio_status");

  public static final Property<Integer> audio_duration = new Property<>(UserInfoBean.class, "audio_duration");

  public static final Property<Integer> city_id = new Property<>(UserInfoBean.class, "city_id");

  /**
   * Lists the columns in the same order as the INSERT column list and the CREATE TABLE definition.
   * getAllColumnProperties returns this very array rather than a copy, so a change one caller
   * makes to it is seen by every later caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,lng,lat,name,company,service_count,sex,birthday,height,imgs,status,post,school,degree,major,city,brief,video,video_status,mobile,audio,audio_status,audio_duration,city_id};

  /**
   * Passes the owning database definition up to ModelAdapter; each adapter instance belongs to
   * that one database.
   */
  public UserInfoBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Returns the model type, the same class every Property above is built against and the one
   * exists queries from.
   */
  @Override
  public final Class<UserInfoBean> getModelClass() {
    return UserInfoBean.class;
  }

  /**
   * Builds an empty UserInfoBean through its no-argument constructor, which loadFromCursor can
   * then fill from a row.
   */
  @Override
  public final UserInfoBean newInstance() {
    return new UserInfoBean();
  }

  /**
   * Resolves a column name to its Property. Both `name` and name reach the same case, and any
   * other text, including a column of another table, ends in IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so the switch only has to list the quoted
    // forms.
    String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`lng`": {
        return lng;
      }
      case "`lat`": {
        return lat;
      }
      case "`name`": {
        // The class qualifier is needed because the local variable name declared above hides the
        // static column field inside this method.
        return UserInfoBean_Table.name;
      }
      case "`company`": {
        return company;
      }
      case "`service_count`": {
        return service_count;
      }
      case "`sex`": {
        return sex;
      }
      case "`birthday`": {
        return birthday;
      }
      case "`height`": {
        return height;
      }
      case "`imgs`": {
        return imgs;
      }
      case "`status`": {
        return status;
      }
      case "`post`": {
        return post;
      }
      case "`school`": {
        return school;
      }
      case "`degree`": {
        return degree;
      }
      case "`major`": {
        return major;
      }
      case "`city`": {
        return city;
      }
      case "`brief`": {
        return brief;
      }
      case "`video`": {
        return video;
      }
      case "`video_status`": {
        return video_status;
      }
      case "`mobile`": {
        return mobile;
      }
      case "`audio`": {
        return audio;
      }
      case "`audio_status`": {
        return audio_status;
      }
      case "`audio_duration`": {
        return audio_duration;
      }
      case "`city_id`": {
        return city_id;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills ContentValues for an insert through Android's content-values path. Keys keep the
   * backtick quoting used in the SQL, the int fields are written every time, and a null string
   * field is stored as SQL NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, UserInfoBean userInfoBean) {
    contentValues.put("`id`", userInfoBean.id);
    contentValues.put("`lng`", userInfoBean.lng != null ? userInfoBean.lng : null);
    contentValues.put("`lat`", userInfoBean.lat != null ? userInfoBean.lat : null);
    contentValues.put("`name`", userInfoBean.name != null ? userInfoBean.name : null);
    contentValues.put("`company`", userInfoBean.company != null ? userInfoBean.company : null);
    contentValues.put("`service_count`", userInfoBean.service_count);
    contentValues.put("`sex`", userInfoBean.sex);
    contentValues.put("`birthday`", userInfoBean.birthday != null ? userInfoBean.birthday : null);
    contentValues.put("`height`", userInfoBean.height);
    contentValues.put("`imgs`", userInfoBean.imgs != null ? userInfoBean.imgs : null);
    contentValues.put("`status`", userInfoBean.status);
    contentValues.put("`post`", userInfoBean.post != null ? userInfoBean.post : null);
    contentValues.put("`school`", userInfoBean.school != null ? userInfoBean.school : null);
    contentValues.put("`degree`", userInfoBean.degree);
    contentValues.put("`major`", userInfoBean.major != null ? userInfoBean.major : null);
    contentValues.put("`city`", userInfoBean.city != null ? userInfoBean.city : null);
    contentValues.put("`brief`", userInfoBean.brief != null ? userInfoBean.brief : null);
    contentValues.put("`video`", userInfoBean.video != null ? userInfoBean.video : null);
    contentValues.put("`video_status`", userInfoBean.video_status);
    contentValues.put("`mobile`", userInfoBean.mobile != null ? userInfoBean.mobile : null);
    contentValues.put("`audio`", userInfoBean.audio != null ? userInfoBean.audio : null);
    contentValues.put("`audio_status`", userInfoBean.audio_status);
    contentValues.put("`audio_duration`", userInfoBean.audio_duration);
    contentValues.put("`city_id`", userInfoBean.city_id);
  }

  /**
   * Binds the 24 fields to positions 1 to 24 shifted by start, following the column order of
   * getCompiledStatementQuery; with start 0, city_id goes to position 24, and with start 2 it goes
   * to 26. Strings go through bindStringOrNull so a null field becomes SQL NULL, and ints go
   * through bindLong.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, UserInfoBean userInfoBean, int start) {
    databaseStatement.bindLong(1 + start, userInfoBean.id);
    databaseStatement.bindStringOrNull(2 + start, userInfoBean.lng);
    databaseStatement.bindStringOrNull(3 + start, userInfoBean.lat);
    databaseStatement.bindStringOrNull(4 + start, userInfoBean.name);
    databaseStatement.bindStringOrNull(5 + start, userInfoBean.company);
    databaseStatement.bindLong(6 + start, userInfoBean.service_count);
    databaseStatement.bindLong(7 + start, userInfoBean.sex);
    databaseStatement.bindStringOrNull(8 + start, userInfoBean.birthday);
    databaseStatement.bindLong(9 + start, userInfoBean.height);
    databaseStatement.bindStringOrNull(10 + start, userInfoBean.imgs);
    databaseStatement.bindLong(11 + start, userInfoBean.status);
    databaseStatement.bindStringOrNull(12 + start, userInfoBean.post);
    databaseStatement.bindStringOrNull(13 + start, userInfoBean.school);
    databaseStatement.bindLong(14 + start, userInfoBean.degree);
    databaseStatement.bindStringOrNull(15 + start, userInfoBean.major);
    databaseStatement.bindStringOrNull(16 + start, userInfoBean.city);
    databaseStatement.bindStringOrNull(17 + start, userInfoBean.brief);
    databaseStatement.bindStringOrNull(18 + start, userInfoBean.video);
    databaseStatement.bindLong(19 + start, userInfoBean.video_status);
    databaseStatement.bindStringOrNull(20 + start, userInfoBean.mobile);
    databaseStatement.bindStringOrNull(21 + start, userInfoBean.audio);
    databaseStatement.bindLong(22 + start, userInfoBean.audio_status);
    databaseStatement.bindLong(23 + start, userInfoBean.audio_duration);
    databaseStatement.bindLong(24 + start, userInfoBean.city_id);
  }

  /**
   * Binds the 24 SET values in the order of getUpdateStatementQuery. Because id is among them and
   * is also the match key, the updated row keeps the id it was found by.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, UserInfoBean userInfoBean) {
    databaseStatement.bindLong(1, userInfoBean.id);
    databaseStatement.bindStringOrNull(2, userInfoBean.lng);
    databaseStatement.bindStringOrNull(3, userInfoBean.lat);
    databaseStatement.bindStringOrNull(4, userInfoBean.name);
    databaseStatement.bindStringOrNull(5, userInfoBean.company);
    databaseStatement.bindLong(6, userInfoBean.service_count);
    databaseStatement.bindLong(7, userInfoBean.sex);
    databaseStatement.bindStringOrNull(8, userInfoBean.birthday);
    databaseStatement.bindLong(9, userInfoBean.height);
    databaseStatement.bindStringOrNull(10, userInfoBean.imgs);
    databaseStatement.bindLong(11, userInfoBean.status);
    databaseStatement.bindStringOrNull(12, userInfoBean.post);
    databaseStatement.bindStringOrNull(13, userInfoBean.school);
    databaseStatement.bindLong(14, userInfoBean.degree);
    databaseStatement.bindStringOrNull(15, userInfoBean.major);
    databaseStatement.bindStringOrNull(16, userInfoBean.city);
    databaseStatement.bindStringOrNull(17, userInfoBean.brief);
    databaseStatement.bindStringOrNull(18, userInfoBean.video);
    databaseStatement.bindLong(19, userInfoBean.video_status);
    databaseStatement.bindStringOrNull(20, userInfoBean.mobile);
    databaseStatement.bindStringOrNull(21, userInfoBean.audio);
    databaseStatement.bindLong(22, userInfoBean.audio_status);
    databaseStatement.bindLong(23, userInfoBean.audio_duration);
    databaseStatement.bindLong(24, userInfoBean.city_id);
    // Position 25 is the placeholder of WHERE `id`=?, the last question mark in the update SQL.
    databaseStatement.bindLong(25, userInfoBean.id);
  }

  /**
   * Binds only the key, filling the single placeholder of getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, UserInfoBean userInfoBean) {
    databaseStatement.bindLong(1, userInfoBean.id);
  }

  /**
   * Copies one row into an existing object, reading every column by name rather than by position,
   * so the column order of the cursor does not matter. All 24 fields are overwritten, leaving
   * nothing from the object's earlier state.
   */
  @Override
  public final void loadFromCursor(FlowCursor flowCursor, UserInfoBean userInfoBean) {
    userInfoBean.id = flowCursor.getIntOrDefault("id");
    userInfoBean.lng = flowCursor.getStringOrDefault("lng");
    userInfoBean.lat = flowCursor.getStringOrDefault("lat");
    userInfoBean.name = flowCursor.getStringOrDefault("name");
    userInfoBean.company = flowCursor.getStringOrDefault("company");
    userInfoBean.service_count = flowCursor.getIntOrDefault("service_count");
    userInfoBean.sex = flowCursor.getIntOrDefault("sex");
    userInfoBean.birthday = flowCursor.getStringOrDefault("birthday");
    userInfoBean.height = flowCursor.getIntOrDefault("height");
    userInfoBean.imgs = flowCursor.getStringOrDefault("imgs");
    userInfoBean.status = flowCursor.getIntOrDefault("status");
    userInfoBean.post = flowCursor.getStringOrDefault("post");
    userInfoBean.school = flowCursor.getStringOrDefault("school");
    userInfoBean.degree = flowCursor.getIntOrDefault("degree");
    userInfoBean.major = flowCursor.getStringOrDefault("major");
    userInfoBean.city = flowCursor.getStringOrDefault("city");
    userInfoBean.brief = flowCursor.getStringOrDefault("brief");
    userInfoBean.video = flowCursor.getStringOrDefault("video");
    userInfoBean.video_status = flowCursor.getIntOrDefault("video_status");
    userInfoBean.mobile = flowCursor.getStringOrDefault("mobile");
    userInfoBean.audio = flowCursor.getStringOrDefault("audio");
    userInfoBean.audio_status = flowCursor.getIntOrDefault("audio_status");
    userInfoBean.audio_duration = flowCursor.getIntOrDefault("audio_duration");
    userInfoBean.city_id = flowCursor.getIntOrDefault("city_id");
  }

  /**
   * Counts rows whose id equals the object's id and reports whether there are any. A row with the
   * same id but different other values still counts as existing.
   */
  @Override
  public final boolean exists(UserInfoBean userInfoBean, DatabaseWrapper databaseWrapper) {
    return SQLite.selectCountOf()
    .from(UserInfoBean.class).where(getPrimaryConditionClause(userInfoBean)).hasData(databaseWrapper);
  }

  /**
   * Builds the single condition id = object's id; exists relies on it, and no other column takes
   * part in identifying a row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(UserInfoBean userInfoBean) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq((int) userInfoBean.id));
    return clause;
  }

  /**
   * Insert SQL whose 24 placeholders follow the ALL_COLUMN_PROPERTIES order that
   * bindToInsertStatement fills. It is a plain INSERT, so inserting an id that is already stored
   * fails on the primary key.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UserInfoBean`(`id`,`lng`,`lat`,`name`,`company`,`service_count`,`sex`,`birthday`,`height`,`imgs`,`status`,`post`,`school`,`degree`,`major`,`city`,`brief`,`video`,`video_status`,`mobile`,`audio`,`audio_status`,`audio_duration`,`city_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Declares id as the primary key and gives no other column NOT NULL, so any of them may hold
   * NULL. IF NOT EXISTS makes a repeat run do nothing, which also means a table already created
   * with different columns is left as it is.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `UserInfoBean`(`id` INTEGER, `lng` TEXT, `lat` TEXT, `name` TEXT, `company` TEXT, `service_count` INTEGER, `sex` INTEGER, `birthday` TEXT, `height` INTEGER, `imgs` TEXT, `status` INTEGER, `post` TEXT, `school` TEXT, `degree` INTEGER, `major` TEXT, `city` TEXT, `brief` TEXT, `video` TEXT, `video_status` INTEGER, `mobile` TEXT, `audio` TEXT, `audio_status` INTEGER, `audio_duration` INTEGER, `city_id` INTEGER, PRIMARY KEY(`id`))";
  }

  /**
   * Deletes by key only; bindToDeleteStatement supplies the one value it needs.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserInfoBean` WHERE `id`=?";
  }

  /**
   * Returns the name already wrapped in backticks, the same form used inside every SQL string
   * here.
   */
  @Override
  public final String getTableName() {
    return "`UserInfoBean`";
  }

  /**
   * The SET list has 24 placeholders and the WHERE clause adds a 25th, matching the 25 binds in
   * bindToUpdateStatement one for one.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `UserInfoBean` SET `id`=?,`lng`=?,`lat`=?,`name`=?,`company`=?,`service_count`=?,`sex`=?,`birthday`=?,`height`=?,`imgs`=?,`status`=?,`post`=?,`school`=?,`degree`=?,`major`=?,`city`=?,`brief`=?,`video`=?,`video_status`=?,`mobile`=?,`audio`=?,`audio_status`=?,`audio_duration`=?,`city_id`=? WHERE `id`=?";
  }
}
