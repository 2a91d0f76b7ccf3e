package com.pelnevel.appanalyzer;

public class DatabaseContractAppDB {
    /**
     * Column names and SQL types for the tiles table. The timestamp constant names a column called
     * "year".
     */
    public static class TilesEntry {
        public static final String COLUMN_NAME_TILE_ID = "tile_id";
        public static final String COLUMN_NAME_LATITUDE = "latitude";
        public static final String COLUMN_NAME_LONGITUDE = "longitude";
        public static final String COLUMN_NAME_TECH_TYPE = "tech_type";
        public static final String COLUMN_NAME_TIMESTAMP = "year";
        public static final String COLUMN_NAME_COUNT = "count";
        public static final String COLUMN_NAME_ZOOM_LEVEL_1 = "zoom_level_1";
        public static final String COLUMN_NAME_ZOOM_LEVEL_2 = "zoom_level_2";
        public static final String COLUMN_NAME_ZOOM_LEVEL_3 = "zoom_level_3";
        public static final String COLUMN_NAME_ZOOM_LEVEL_4 = "zoom_level_4";

        public static final String COLUMN_TYPE_TILE_ID = "INTEGER";
        public static final String COLUMN_TYPE_LATITUDE = "REAL";
        public static final String COLUMN_TYPE_LONGITUDE = "REAL";
        public static final String COLUMN_TYPE_TECH_TYPE = "TEXT";
        public static final String COLUMN_TYPE_TIMESTAMP = "INTEGER";
        public static final String COLUMN_TYPE_COUNT = "INTEGER";
        public static final String COLUMN_TYPE_ZOOM_LEVEL_1 = "INTEGER";
        public static final String COLUMN_TYPE_ZOOM_LEVEL_2 = "INTEGER";
        public static final String COLUMN_TYPE_ZOOM_LEVEL_3 = "INTEGER";
        public static final String COLUMN_TYPE_ZOOM_LEVEL_4 = "INTEGER";

        /**
         * Names and types are repeated as literals, so editing the constants does not change this
         * string. The "year" column is not listed, and the string ends with a comma.
         */
        static String getCreateTableColumns() {
            return  "tile_id" + " " + "INTEGER" + "," +
                    "latitude" + " " + "REAL" + "," +
                    "longitude" + " " + "REAL" + "," +
                    "tech_type" + " " + "TEXT" + "," +
                    "count" + " " + "INTEGER" + "," +
                    "zoom_level_1" + " " + "INTEGER" + "," +
                    "zoom_level_2" + " " + "INTEGER" + "," +
                    "zoom_level_3" + " " + "INTEGER" + "," +
                    "zoom_level_4" + " " + "INTEGER" + ",";
        }
    }
}
