/*
 * Maps latitude and longitude to Web Mercator tiles at a fixed fractional zoom of 17.5 and packs
 * each tile's x and y into one long id, with x in the high 32 bits and y in the low 32 bits. The
 * constructors start from an id, from x and y, or from a coordinate. updateCenter unpacks the id
 * and sets lat and lng to the tile center, while the coordinate constructor keeps the given point
 * instead.
 */
package com.pelnevel.appanalyzer;

public class Tile {
    private int x;
    private int y;
    private long tileId;
    private double lat;
    private double lng;

    public static long calculateTileId(double latitude, double longitude) {
        // With n = 2^17.5 ≈ 185363.8, latitude 0 and longitude 0 give x = y = floor(92681.9) =
        // 92681, so the id is 92681 << 32 | 92681.
        return calculateTileId(latitude, longitude, 17.5);
    }

    /**
     * The Tile constructors always compute centers at zoom 17.5, so an id made here at another
     * zoom yields the center of a different tile.
     */
    public static long calculateTileId(double latitude, double longitude, double zoom) {
        double latRad = Math.toRadians(latitude);
        double n = Math.pow(2, zoom);

        int xTile = (int) Math.floor((longitude + 180.0) / 360.0 * n);
        int yTile = (int) Math.floor((1.0 - Math.log(Math.tan(latRad) +
                (1.0 / Math.cos(latRad))) / Math.PI) / 2.0 * n);

        // For latitudes inside the Mercator range, 0 <= y < n, so the sign-extended int never
        // reaches the high 32 bits that hold x.
        long id = (long) xTile << 32 | yTile;

        return id;
    }


    /**
     * Calculate tile from tile id string
     * @param id Tile id as String
     */
    public Tile(String id) {
        // Long.parseLong throws NumberFormatException for null or non-numeric text.
        this.tileId = Long.parseLong(id);
        updateCenter();
    }

    public Tile(long id) {
        this.tileId = id;
        updateCenter();
    }

    public Tile(int x, int y) {
        this.x = x;
        this.y = y;
        this.tileId = packId();
        updateCenter();
    }

    /**
     * Calculate tile from latitude and longitude
     *
     * @param lat
     * @param lon
     */
    public Tile(double lat, double lon) {
        this.lat = lat;
        this.lng = lon;

        computeTileFromLatLng();
    }

    /**
     * Create tile from tile id and center coordinates
     *
     * @param id  Tile id
     * @param lat Center latitude
     * @param lng Center longitude
     */
    public Tile(long id, double lat, double lng) {
        // Uses the given center as it is; it is not recomputed from the id.
        this.tileId = id;
        this.lat = lat;
        this.lng = lng;
        unpackId();
    }

    private void updateCenter() {
        unpackId();
        double n = Math.pow(2, 17.5);
        double[] nw = tileCorner(this.x, this.y, n);
        double[] se = tileCorner(this.x + 1, this.y + 1, n);
        // The center is the plain average of the corner latitudes and longitudes in degrees, not
        // the Mercator midpoint, so in latitude it sits slightly off the tile's projected center.
        this.lat = se[0] - ((se[0] - nw[0]) / 2);
        this.lng = se[1] - ((se[1] - nw[1]) / 2);
    }

    private double[] tileCorner(int x, int y, double n) {
        double[] res = new double[2];
        res[1] = (x / n) * 360.0 - 180.0;
        double latRad = Math.PI * (1 - 2 * y / n);
        res[0] = Math.toDegrees(Math.atan(Math.sinh(latRad)));
        return res;
    }

    private void computeTileFromLatLng() {
        double latRad = Math.toRadians(lat);
        double n = Math.pow(2, 17.5);
        x = (int) Math.floor((lng + 180.0) / 360.0 * n);
        y = (int) Math.floor((1.0 - Math.log(Math.tan(latRad) +
                (1.0 / Math.cos(latRad))) / Math.PI) / 2.0 * n);
        this.tileId = packId();
    }

    private long packId() {
        return (long) x << 32 | y;
    }

    private void unpackId() {
        long id = this.tileId;


        // An arithmetic shift recovers x from the high half, and the final int cast keeps the low
        // 32 bits as y.
        long lHigh = id >> 32;
        long lLow;
        if ((id & 0x80000000L) != 0) {
            lLow = (id | 0xFFFFFFFF00000000L);
        } else {
            lLow = (id & 0x00000000FFFFFFFFL);
        }
        if ((lHigh & 0x80000000L) != 0) {
            lHigh = lHigh | 0xFFFFFFFF00000000L;
        }
        this.x = (int) lHigh;
        this.y = (int) lLow;

    }


    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getTileId() {
        return tileId;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
