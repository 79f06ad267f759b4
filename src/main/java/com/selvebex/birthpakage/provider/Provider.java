package com.selvebex.birthpakage.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class Provider {

	/**
	 * Authority part of every CONTENT_URI below, so changing it moves all sixteen table URIs
	 * together.
	 */
	public static final String AUTHORITY = "com.selvebex.birthpakage.provider";
	/**
	 * Android convention marks a MIME type starting with vnd.android.cursor.dir as a cursor over
	 * many rows; CONTENT_ITEM_TYPE below uses vnd.android.cursor.item for a single row.
	 */
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.selvebex.provider";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.selvebex.provider";

    /**
     * Column names for the user table, one wide row per account. It holds login tokens, names and
     * bind flags per sign-in service, then profile fields, then bookkeeping timestamps.
     */
    public static final class UserColumns implements BaseColumns {
        public static final String TABLE_NAME = "user";
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/user");

        public static final String WX_TOKEN = "wx_token";
        public static final String WX_NAME = "wx_name";
        public static final String WX_ISBIND = "wx_isbind";
        public static final String WB_TOKEN = "wb_token";
        public static final String WB_NAME = "wb_name";
        public static final String WB_ISBIND = "wb_isbind";
        public static final String QQ_TOKEN = "qq_token";
        public static final String QQ_NAME = "qq_name";
        public static final String QQ_ISBIND = "qq_isbind";
        public static final String ADDING_TOKEN = "adding_token";
        public static final String ADDING_ID = "adding_id";
        public static final String BD_TOKEN = "bd_token";
        public static final String BD_NAME = "bd_name";
        public static final String BD_ISBIND = "bd_isbind";
        public static final String NICK_NAME = "nick_name";
        public static final String AVATAR_URL = "avatar_url";
        public static final String BIRTHDAY_MAMA = "birthday_mama";
        public static final String BIRTHDAY_BABY = "birthday_baby";
        public static final String GENDER_BABY = "gender_baby";
        public static final String DUEDATE = "duedate";
        public static final String LOCATION = "location";
        public static final String WEIGHT = "weight";
        public static final String HEIGHT = "height";
        
        /**
         * From here the columns come in SYNC_TIME_x and MODIFY_TIME_x pairs. Each suffix is the
         * table name of another class here, except YMRJ, which follows the class name YmrjColumns
         * while its table is yqrj.
         */
        public static final String MODE = "mode";
        public static final String SYNC_TIME_USER = "sync_time_user";
    	public static final String MODIFY_TIME_USER = "modify_time_user";
    	public static final String SYNC_TIME_SGTZ = "sync_time_sgtz";
    	public static final String MODIFY_TIME_SGTZ = "modify_time_sgtz";
    	public static final String SYNC_TIME_CJDA = "sync_time_cjda";
    	public static final String MODIFY_TIME_CJDA = "modify_time_cjda";
    	public static final String SYNC_TIME_BBYM = "sync_time_bbym";
    	public static final String MODIFY_TIME_BBYM = "modify_time_bbym";
    	public static final String SYNC_TIME_BBMZ = "sync_time_bbmz";
    	public static final String MODIFY_TIME_BBMZ = "modify_time_bbmz";
    	public static final String SYNC_TIME_CJRL = "sync_time_cjrl";
    	public static final String MODIFY_TIME_CJRL = "modify_time_cjrl";
    	public static final String SYNC_TIME_GS = "sync_time_gs";
    	public static final String MODIFY_TIME_GS = "modify_time_gs";
    	public static final String SYNC_TIME_YMRJ = "sync_time_ymrj";
    	public static final String MODIFY_TIME_YMRJ = "modify_time_ymrj";
    	public static final String SYNC_TIME_DXJL = "sync_time_dxjl";
    	public static final String MODIFY_TIME_DXJL = "modify_time_dxjl";
    	public static final String SYNC_TIME_DCB = "sync_time_dcb";
    	public static final String MODIFY_TIME_DCB = "modify_time_dcb";
    	/**
    	 * Only TOOLS_COLLECTION has a data column of its own among the bookkeeping names. The
    	 * other names here are timestamp pairs.
    	 */
    	public static final String TOOLS_COLLECTION = "tools_collection";
    	public static final String SYNC_TIME_TOOLS_COLLECTION = "sync_time_tools_collection";
    	public static final String MODIFY_TIME_TOOLS_COLLECTION = "modify_time_tools_collection";
    	public static final String SYNC_TIME_TD = "sync_time_td";
    	public static final String MODIFY_TIME_TD = "modify_time_td";
    	/**
    	 * Plain SQL ORDER BY fragment, here "_id asc", so rows come back in insertion id order
    	 * unless the caller passes its own order.
    	 */
    	public static final String DEFAULT_SORT_ORDER = _ID + " asc";
    }
    
    public static final class SgtzColumns implements BaseColumns {
        public static final String TABLE_NAME = "sgtz";
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/sgtz");

        public static final String UUID = "uuid";
        public static final String TIME = "time";
        public static final String WEIGHT = "weight";
        public static final String HEIGHT = "height";
        
        /**
         * Evaluates to "time desc", putting the largest time value first; rows with equal times
         * have no fixed order among themselves.
         */
        public static final String DEFAULT_SORT_ORDER = TIME + " desc";
    }
    
    public static final class CjdaColumns implements BaseColumns {
        public static final String TABLE_NAME = "cjda";
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/cjda");

        public static final String UUID = "uuid";
        public static final String TIME = "time";
        public static final String TYPE = "type";
        /**
         * Unlike its sibling names, this one is uppercase. SQLite compares column names without
         * regard to case, so "VALUE" and "value" name the same column there.
         */
        public static final String VALUE = "VALUE";
        public static final String VALUE1 = "value1";
        
        public static final String DEFAULT_SORT_ORDER = TIME + " desc";
    }
    
    public static final class BbymColumns implements BaseColumns {
        public static final String TABLE_NAME = "bbym";
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/bbym");
        
        public static final String UUID = "uuid";
        public static final String STATUS = "status";
        public static final String NOTIFICATION_TIME = "notification_time";
        public static final String INOCULATION_TIME = "inoculation_time";
        public static final String NAME = "name";
        
        /**
         * Sorts ascending on inoculation_time, so the smallest value comes first. This differs
         * from the newest-first order used by most tables here.
         */
        public static final String DEFAULT_SORT_ORDER = INOCULATION_TIME + " asc";
    }
    
    public static final class BbmzColumns implements BaseColumns {
        public static final String TABLE_NAME = "bbmz";
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/bbmz");
        
        public static final String UUID = "uuid";
        public static final String TIME = "time";
        public static final String URL = "url";
        /**
         * URL and URI are two separate columns, both lowercase. They differ only in the last
         * letter, so a typo swaps one for the other without any compile error.
         */
        public static final String URI = "uri";
        public static final String CONTENT = "content";
        
        public static final String DEFAULT_SORT_ORDER = TIME + " desc";
    }
    
    public static final class CjrlColumns implements BaseColumns {
        public static final String TABLE_NAME = "cjrl";
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/cjrl");
        
        public static final String UUID = "uuid";
        public static final String TIME = "time";
        
        public static final String DEFAULT_SORT_ORDER = TIME + " desc";
    }
    
    public static final class GsColumns implements BaseColumns {
        public static final String TABLE_NAME = "gs";
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/gs");
        
        public static final String UUID = "uuid";
        public static final String TIME = "time";
        public static final String CHIXUSHIJIAN = "chixushijian";
        public static final String JIANGESHIJIAN = "jiangeshijian";
        
        public static final String DEFAULT_SORT_ORDER = TIME + " desc";
    }
    
    public static final class YmrjColumns implements BaseColumns {
        /**
         * Table and URI path are both "yqrj" although the class is named Ymrj. Any URI matcher or
         * schema must use "yqrj" to reach this table.
         */
        public static final String TABLE_NAME = "yqrj";
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/yqrj");
        
        public static final String UUID = "uuid";
        public static final String TIME = "time";
        public static final String CONTENT = "content";
        public static final String PATH = "path";
        
        public static final String DEFAULT_SORT_ORDER = TIME + " desc";
    }
    
    public static final class DxjlColumns implements BaseColumns {
        public static final String TABLE_NAME = "dxjl";
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/dxjl");
        
        public static final String UUID = "uuid";
        public static final String TIME = "time";
        public static final String URL = "url";
        public static final String URI = "uri";
        public static final String CONTENT = "content";
        
        public static final String DEFAULT_SORT_ORDER = TIME + " desc";
    }
    
    public static final class DcbColumns implements BaseColumns {
        public static final String TABLE_NAME = "dcb";
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/dcb");
        
        public static final String UUID = "uuid";
        public static final String TYPE = "type";
        public static final String COUNT = "count";
        public static final String CONTENT = "content";
        public static final String ISCHECKED = "ischecked";
        
        /**
         * Groups rows by type in ascending order. Within one type no further order is given, so
         * callers that need a stable list must add a second key.
         */
        public static final String DEFAULT_SORT_ORDER = TYPE + " asc";
    }
    
    public static final class TdColumns implements BaseColumns {
        public static final String TABLE_NAME = "td";
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/td");
        
        public static final String UUID = "uuid";
        public static final String TYPE = "type";
        public static final String TIME = "time";
        public static final String TIMEZONE = "timezone";
        public static final String VALUE = "value";
        public static final String STATE = "state";
        
        /**
         * Ascending on time, unlike the descending order of most record tables. For times 5, 2 and
         * 9 the rows come back as 2, 5, 9.
         */
        public static final String DEFAULT_SORT_ORDER = TIME + " asc";
    }
    
    /**
     * Only the inherited _ID and these three channel fields; the default order on _ID keeps
     * channels in insertion order.
     */
    public static final class YmkkChannelColumns implements BaseColumns {
        public static final String TABLE_NAME = "ymkk_channel";
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/ymkk_channel");
        
        public static final String DEFAULT_SORT_ORDER = _ID + " asc";
        
        public static final String CHANNEL_ID = "channel_id";
        public static final String CHANNEL_NAME = "channel_name";
        public static final String LAST_REQUESTTIME = "last_requesttime";
    }
    
    public static final class YmkkFeedCacheColumns implements BaseColumns {
        public static final String TABLE_NAME = "ymkk_feed_cache";
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/ymkk_feed_cache");
        
        /**
         * Newest-inserted first, since "_id desc" puts the highest id, normally the latest row, at
         * the top.
         */
        public static final String DEFAULT_SORT_ORDER = _ID + " desc";
        /**
         * Comma used between entries of IMAGE_URLS when several image addresses share one column.
         * A URL that itself contains a comma would split into two entries when the string is split
         * on this separator.
         */
        public static final String IMAGE_URLS_SEPERATOR = ",";
        
        public static final String UUID = "uuid";
        /**
         * CHANNEL_ID is the one column this table has that YmkkFeedCollectionColumns lacks. The
         * remaining names match that class one for one.
         */
        public static final String CHANNEL_ID = "channel_id";
        public static final String COLLECT_ID = "collect_id";
        public static final String CONTENT_ID = "content_id";
        public static final String TITLE = "title";
        public static final String CONTENT_URL = "content_url";
        public static final String SHARE_URL = "share_url";
        public static final String COST_TIME = "cost_time";
        public static final String LAYOUT_TYPE = "layout_type";
        public static final String PUBLISH_TIME = "publish_time";
        public static final String FEED_TYPE = "feed_type";
        public static final String ACTION_COMMAND = "action_command";
        public static final String DESCRIPTION = "description";
        public static final String MEDIA_ID = "media_id";
        public static final String MEDIA_LOGO_URL = "media_logo_url";
        public static final String MEDIA_SOURCE = "media_source";
        public static final String CONTENT = "content";
        public static final String IMAGE_URLS = "image_urls";
    }
    
    
    /**
     * Mirrors YmkkFeedCacheColumns column for column except for CHANNEL_ID. Code written against
     * the shared names can therefore read a row from either table, as long as it does not ask for
     * a channel.
     */
    public static final class YmkkFeedCollectionColumns implements BaseColumns {
        public static final String TABLE_NAME = "ymkk_feed_collection";
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/ymkk_feed_collection");
        
        public static final String DEFAULT_SORT_ORDER = _ID + " desc";
        /**
         * Same comma separator as the cache table. IMAGE_URLS strings in both tables then join and
         * split the same way.
         */
        public static final String IMAGE_URLS_SEPERATOR = ",";
        
        public static final String UUID = "uuid";
        public static final String COLLECT_ID = "collect_id";
        public static final String CONTENT_ID = "content_id";
        public static final String TITLE = "title";
        public static final String CONTENT_URL = "content_url";
        public static final String SHARE_URL = "share_url";
        public static final String COST_TIME = "cost_time";
        public static final String LAYOUT_TYPE = "layout_type";
        public static final String PUBLISH_TIME = "publish_time";
        public static final String FEED_TYPE = "feed_type";
        public static final String ACTION_COMMAND = "action_command";
        public static final String DESCRIPTION = "description";
        public static final String MEDIA_ID = "media_id";
        public static final String MEDIA_LOGO_URL = "media_logo_url";
        public static final String MEDIA_SOURCE = "media_source";
        public static final String CONTENT = "content";
        public static final String IMAGE_URLS = "image_urls";
    }
    
    
    /**
     * Besides the inherited _ID, rows carry uuid, messageid and two time columns; ordering is by
     * messageid ascending rather than by either timestamp.
     */
    public static final class MessageColumns implements BaseColumns {
        public static final String TABLE_NAME = "message";
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/message");
        
        public static final String UUID = "uuid";
        public static final String MESSAGEID = "messageid";
        public static final String CREATETIME = "createtime";
        public static final String UPDATETIME = "updatetime";
        
        /**
         * If messageid is stored as text, SQLite sorts it as text, so "10" would come before "9".
         * Stored as integers, the rows follow numeric order.
         */
        public static final String DEFAULT_SORT_ORDER = MESSAGEID + " asc";
    }
    
    /**
     * Smallest contract here: a messageid column plus the inherited _ID and _COUNT, with no uuid
     * or timestamps.
     */
    public static final class YmtcMessageColumns implements BaseColumns {
        public static final String TABLE_NAME = "ymtc_message";
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/ymtc_message");
        
        public static final String MESSAGEID = "messageid";
        
        /**
         * Same ascending messageid order as MessageColumns. Lists drawn from the two tables
         * therefore line up by id.
         */
        public static final String DEFAULT_SORT_ORDER = MESSAGEID + " asc";
    }
}
