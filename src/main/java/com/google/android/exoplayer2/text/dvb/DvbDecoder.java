/*
 * Decodes DVB bitmap subtitle packets into positioned bitmap cues. Each decode call walks the
 * packet's segments and updates a page state held by the shared parser: page and region
 * compositions, colour lookup tables, object pixel data and the display window, with separate
 * tables for an ancillary page. Once the segments are consumed, each region of the current page
 * composition is painted onto a bitmap reused across calls, copied out as its own cue and then
 * cleared. State builds up across calls until reset is passed or a page composition with a nonzero
 * state clears the page tables.
 */
package com.google.android.exoplayer2.text.dvb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.SparseArray;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ClutDefinition;
import unnamed.DisplayWindow;
import unnamed.ObjectData;
import unnamed.PageComposition;
import unnamed.PageRegion;
import unnamed.RegionComposition;
import unnamed.RegionObject;
import unnamed.DvbPageState;
import unnamed.DvbParser;
import unnamed.CueListSubtitle;

public final class DvbDecoder extends SimpleSubtitleDecoder {
    /**
     * Holds the page state, canvas, paints, bitmap and defaults reused by every decode call.
     */
    public final DvbParser parser;

    /**
     * The first initialization entry must hold at least four bytes: the composition page id, then
     * the ancillary page id, each read as an unsigned 16-bit value.
     */
    public DvbDecoder(List<byte[]> initializationData) {
        super("DvbDecoder");
        ParsableByteArray data = new ParsableByteArray(initializationData.get(0));
        int pageId = data.readUnsignedShort();
        int ancillaryPageId = data.readUnsignedShort();
        parser = new DvbParser(pageId, ancillaryPageId);
    }

    /**
     * The returned subtitle reflects all state built up so far, not only the segments in this
     * packet.
     */
    @Override
    public Subtitle decode(byte[] data, int size, boolean reset) {
        DvbParser parser = this.parser;

        // A reset drops everything learned from earlier packets, ancillary tables included, so
        // this packet is decoded as if it were the first.
        if (reset) {
            DvbPageState pageState = parser.pageState;

            pageState.regionCompositions.clear();
            pageState.clutDefinitions.clear();
            pageState.objectDatas.clear();

            pageState.ancillaryClutDefinitions.clear();
            pageState.ancillaryObjectDatas.clear();

            pageState.displayWindow = null;
            pageState.pageComposition = null;
        }

        Paint fillPaint = parser.fillPaint;
        Canvas canvas = parser.canvas;
        DvbPageState pageState = parser.pageState;
        // size limits the reader, so bytes of data beyond it are ignored.
        ParsableBitArray dataBitArray = new ParsableBitArray(data, size);

        // Each segment starts with a header of identifier, type, page id and length; the loop ends
        // at the first byte that is not the identifier, and the identifier is only read when a
        // full header remains.
        while (dataBitArray.bitsLeft() >= 48 /* 6 bytes minimum */
                && dataBitArray.readBits(8) == 0x0F) { // Data_identifier, should be 0x0F
            int segmentType = dataBitArray.readBits(8);
            int pageId = dataBitArray.readBits(16);
            int segmentLength = dataBitArray.readBits(16);

            // End of this segment's payload, used after the switch to skip whatever the handler
            // left unread. Example: a header read from bytes 0 to 5 leaves the position at 6, and
            // a length of 20 gives an end of 26.
            int segmentDataEnd = dataBitArray.getBytePosition() + segmentLength;

            // A length running past the data discards the rest; the loop then ends because no bits
            // remain, and continue skips the final skip for this segment.
            if (segmentLength * 8 > dataBitArray.bitsLeft()) {
                Log.w("DvbParser", "Data field length exceeds limit");
                dataBitArray.skipBits(dataBitArray.bitsLeft());
                continue;
            }

            // Segments for a page id matching neither configured page fall through every case and
            // are passed over through segmentDataEnd.
            switch (segmentType) {
                case 0x10: // page composition segment
                    if (pageId == pageState.pageId) {
                        PageComposition pageComposition = pageState.pageComposition;

                        // One byte is read and discarded before the version and state.
                        dataBitArray.readBits(8);
                        int pageVersion = dataBitArray.readBits(4);
                        int pageCompositionState = dataBitArray.readBits(2);
                        dataBitArray.skipBits(2);

                        // 2 bytes so far
                        segmentLength -= 2;

                        SparseArray<PageRegion> pageRegions = new SparseArray<>();

                        // Each region entry takes 6 bytes, so a 14-byte payload holds the 2 header
                        // bytes and two regions; a repeated region id replaces the earlier entry.
                        while (segmentLength > 0) {
                            int regionId = dataBitArray.readBits(8);
                            dataBitArray.skipBits(8);
                            int regionHorizontalAddress = dataBitArray.readBits(16);
                            int regionVerticalAddress = dataBitArray.readBits(16);

                            // 6 bytes for the region id, reserved & horizontal/vertical regions
                            segmentLength -= 6;
                            pageRegions.put(regionId,
                                    new PageRegion(regionHorizontalAddress, regionVerticalAddress));
                        }

                        PageComposition newPageComposition = new PageComposition(pageVersion,
                                pageCompositionState, pageRegions);

                        // State 0 keeps the stored composition and its tables, adopting the new
                        // one only when a composition is already stored under a different version;
                        // with none stored the segment has no effect. Any other state replaces the
                        // composition and clears the page's region, CLUT and object tables but not
                        // the ancillary ones.
                        if (pageCompositionState == 0) {
                            if (pageComposition != null
                                    && pageComposition.version != pageVersion) {
                                pageState.pageComposition = newPageComposition;
                            }
                        } else {
                            pageState.pageComposition = newPageComposition;
                            pageState.regionCompositions.clear();
                            pageState.clutDefinitions.clear();
                            pageState.objectDatas.clear();
                        }
                    }

                    break;
                case 0x11: { // region composition segment
                    PageComposition pageComposition = pageState.pageComposition;

                    SparseArray<RegionComposition> pageRegionCompositions = pageState.regionCompositions;

                    // Regions are only taken once a page composition exists for the configured
                    // page.
                    if (pageId == pageState.pageId && pageComposition != null) {
                        int regionId = dataBitArray.readBits(8);
                        dataBitArray.skipBits(4);
                        boolean fillFlag = dataBitArray.readBit();
                        dataBitArray.skipBits(3);
                        int width = dataBitArray.readBits(16);
                        int height = dataBitArray.readBits(16);
                        dataBitArray.readBits(3);
                        int depth = dataBitArray.readBits(3);
                        dataBitArray.skipBits(2);
                        int clutId = dataBitArray.readBits(8);
                        int depth8BitClutEntryCellId = dataBitArray.readBits(8);
                        int depth4BitClutEntryCellId = dataBitArray.readBits(4);
                        int depth2BitClutEntryCellId = dataBitArray.readBits(2);
                        dataBitArray.skipBits(2);

                        // 10 bytes so far
                        segmentLength -= 10;

                        SparseArray<RegionObject> regionObjects = new SparseArray<>();

                        // After the 10 header bytes each object takes 6 bytes, plus 2 read and
                        // discarded for types 1 and 2. Example: a 24-byte payload holds the
                        // header, one 8-byte type-1 entry and one 6-byte type-0 entry.
                        while (segmentLength > 0) {
                            int objectId = dataBitArray.readBits(16);
                            int objectType = dataBitArray.readBits(2);
                            dataBitArray.skipBits(2);
                            int objectHorizontalPosition = dataBitArray.readBits(12);
                            dataBitArray.skipBits(4);
                            int objectVerticalPosition = dataBitArray.readBits(12);

                            segmentLength -= 6;

                            if (objectType == 0x01 || objectType == 0x02) {
                                dataBitArray.readBits(8);
                                dataBitArray.readBits(8);
                                segmentLength -= 2;
                            }

                            regionObjects.put(objectId,
                                    new RegionObject(objectHorizontalPosition, objectVerticalPosition));
                        }

                        RegionComposition regionComposition = new RegionComposition(regionId,
                                fillFlag, width, height, depth, clutId,
                                depth8BitClutEntryCellId, depth4BitClutEntryCellId,
                                depth2BitClutEntryCellId, regionObjects);

                        // In state 0 the stored region's objects are copied into the new one;
                        // since they are put last, a stored object wins over a new one with the
                        // same id.
                        if (pageComposition.state == 0) {
                            RegionComposition previousRegionComposition =
                                    pageRegionCompositions.get(regionId);

                            if (previousRegionComposition != null) {
                                SparseArray<RegionObject> previousObjects =
                                        previousRegionComposition.regionObjects;

                                for (int i = 0; i < previousObjects.size(); ++i) {
                                    int regionObjectId = previousObjects.keyAt(i);
                                    RegionObject previousRegionObject = previousObjects.valueAt(i);
                                    regionComposition.regionObjects.put(regionObjectId, previousRegionObject);
                                }
                            }
                        }

                        // Replaces any earlier region stored under the same id.
                        pageRegionCompositions.put(regionComposition.id, regionComposition);
                    }
                }
                break;
                case 0x12: // clut definition segment
                    // Page tables are preferred when drawing; ancillary tables are consulted only
                    // when the page lacks that id.
                    if (pageId == pageState.pageId) {
                        ClutDefinition clutDefinition = DvbParser.parseClut(dataBitArray, segmentLength);
                        pageState.clutDefinitions.put(clutDefinition.id, clutDefinition);
                    } else if (pageId == pageState.ancillaryPageId) {
                        ClutDefinition clutDefinition = DvbParser.parseClut(dataBitArray, segmentLength);
                        pageState.ancillaryClutDefinitions.put(clutDefinition.id, clutDefinition);
                    }

                    break;
                case 0x13: // object data segment
                    if (pageId == pageState.pageId) {
                        ObjectData objectData = DvbParser.parseObject(dataBitArray);
                        pageState.objectDatas.put(objectData.id, objectData);
                    } else if (pageId == pageState.ancillaryPageId) {
                        ObjectData objectData = DvbParser.parseObject(dataBitArray);
                        pageState.ancillaryObjectDatas.put(objectData.id, objectData);
                    }

                    break;
                case 0x14: // display definition segment
                    if (pageId == pageState.pageId) {
                        dataBitArray.skipBits(4); // Version number
                        boolean windowFlag = dataBitArray.readBit();
                        dataBitArray.skipBits(3); // Reserved
                        int width = dataBitArray.readBits(16);
                        int height = dataBitArray.readBits(16);

                        int horizontalPositionMinimum;
                        int horizontalPositionMaximum;
                        int verticalPositionMinimum;
                        int verticalPositionMaximum;

                        // Without the window flag the window spans the whole display, from 0 to
                        // width and from 0 to height.
                        if (windowFlag) {
                            horizontalPositionMinimum = dataBitArray.readBits(16);
                            horizontalPositionMaximum = dataBitArray.readBits(16);
                            verticalPositionMinimum = dataBitArray.readBits(16);
                            verticalPositionMaximum = dataBitArray.readBits(16);
                        } else {
                            horizontalPositionMinimum = 0;
                            horizontalPositionMaximum = width;
                            verticalPositionMinimum = 0;
                            verticalPositionMaximum = height;
                        }

                        pageState.displayWindow = new DisplayWindow(width, height,
                                horizontalPositionMinimum, horizontalPositionMaximum,
                                verticalPositionMinimum, verticalPositionMaximum);
                    }

                    break;
                default:
                    // Do nothing.
                    break;
            }

            // Moves to the recorded end whether the handler read all, part or none of the payload,
            // keeping the next header aligned.
            dataBitArray.skipBytes(segmentDataEnd - dataBitArray.getBytePosition());
        }

        PageComposition pageComposition = pageState.pageComposition;

        // With no page composition there is nothing to place, so an empty cue list is returned and
        // the state stays for the next call.
        if (pageComposition == null) {
            return new CueListSubtitle(Collections.emptyList(), 1);
        }

        DisplayWindow displayWindow = pageState.displayWindow;

        // The parser's default window is used until a display definition segment has been seen.
        if (displayWindow == null) {
            displayWindow = parser.defaultDisplayWindow;
        }

        Bitmap subtitleBitmap = parser.bitmap;

        // The bitmap is one pixel larger than the window's width and height values and is
        // recreated only when they change. Example: width 719 and height 575 give a 720 by 576
        // bitmap, reused while those values hold.
        if (
                subtitleBitmap == null ||
                        displayWindow.width + 1 != subtitleBitmap.getWidth() ||
                        displayWindow.height + 1 != subtitleBitmap.getHeight()) {
            subtitleBitmap = Bitmap.createBitmap(displayWindow.width + 1, displayWindow.height + 1,
                    Bitmap.Config.ARGB_8888);
            parser.bitmap = subtitleBitmap;
            canvas.setBitmap(subtitleBitmap);
        }

        List<Cue> cues = new ArrayList<>();
        SparseArray<PageRegion> pageRegions = pageComposition.regions;

        // Each region gets its own save and restore so its clip does not carry over; every
        // continue path restores first to keep them paired.
        for (int i = 0; i < pageRegions.size(); ++i) {
            canvas.save();
            PageRegion pageRegion = pageRegions.valueAt(i);
            int regionId = pageRegions.keyAt(i);
            // Regions listed by the page but not yet defined by a region composition are skipped.
            RegionComposition regionComposition = pageState.regionCompositions.get(regionId);

            if (regionComposition == null) {
                canvas.restore();
                continue;
            }

            // Region addresses are offsets from the window's minimum corner.
            int baseHorizontalAddress = pageRegion.horizontalAddress + displayWindow.horizontalPositionMinimum;
            int baseVerticalAddress = pageRegion.verticalAddress + displayWindow.verticalPositionMinimum;

            // Empty regions and regions falling outside the bitmap are skipped; the long casts
            // keep the sums from overflowing int. Example: on a bitmap 720 wide, base 700 plus
            // width 30 gives 730, so the region is dropped.
            if (regionComposition.width <= 0 || regionComposition.height <= 0
                    || baseHorizontalAddress < 0 || baseVerticalAddress < 0
                    || (long) baseHorizontalAddress + regionComposition.width > subtitleBitmap.getWidth()
                    || (long) baseVerticalAddress + regionComposition.height > subtitleBitmap.getHeight()) {
                Log.w("DvbParser", "Region exceeds display bounds");
                canvas.restore();
                continue;
            }
            // Drawing is limited by the window's maximum edges as well as by the region's size.
            int clipRight = Math.min(baseHorizontalAddress + regionComposition.width, displayWindow.horizontalPositionMaximum);
            int clipBottom = Math.min(baseVerticalAddress + regionComposition.height, displayWindow.verticalPositionMaximum);

            canvas.clipRect(baseHorizontalAddress, baseVerticalAddress, clipRight, clipBottom);

            // Lookup order is the page table, then the ancillary table, then the parser's default.
            ClutDefinition clutDefinition = pageState.clutDefinitions.get(regionComposition.clutId);

            if (clutDefinition == null) {
                clutDefinition = pageState.ancillaryClutDefinitions.get(regionComposition.clutId);

                if (clutDefinition == null) {
                    clutDefinition = parser.defaultClutDefinition;
                }
            }

            SparseArray<RegionObject> regionObjects = regionComposition.regionObjects;

            for (int j = 0; j < regionObjects.size(); ++j) {
                int objectId = regionObjects.keyAt(j);
                RegionObject regionObject = regionObjects.valueAt(j);
                ObjectData objectData = pageState.objectDatas.get(objectId);

                // Objects found in neither the page nor the ancillary table are not drawn.
                if (objectData == null) {
                    objectData = pageState.ancillaryObjectDatas.get(objectId);
                }

                if (objectData != null) {
                    Paint paint = objectData.nonModifyingColorFlag ? null : parser.defaultPaint;
                    int horizontalAddress = regionObject.horizontalPosition + baseHorizontalAddress;
                    int verticalAddress = regionObject.verticalPosition + baseVerticalAddress;
                    // Depth 3 selects the 8-bit table, 2 the 4-bit table and any other value the
                    // 2-bit table.
                    int[] clutDefinition8Bit = regionComposition.depth == 0x03 ? clutDefinition.clut8Bit :
                            regionComposition.depth == 0x02 ? clutDefinition.clut4Bit :
                                    clutDefinition.clut2Bit;

                    // Top field data starts at the object's row and bottom field data one row
                    // below it.
                    DvbParser.paintPixelData(objectData.topFieldData, clutDefinition8Bit, regionComposition.depth,
                            horizontalAddress, verticalAddress, paint, canvas);
                    DvbParser.paintPixelData(objectData.bottomFieldData, clutDefinition8Bit, regionComposition.depth,
                            horizontalAddress, verticalAddress + 1, paint, canvas);
                }
            }

            // The fill colour comes from the entry id matching the region depth, with the same
            // depth rule as the objects, and the rectangle is subject to the clip.
            if (regionComposition.fillFlag) {
                int color =
                        regionComposition.depth == 0x03 ? clutDefinition.clut8Bit[regionComposition.depth8BitClutEntryCellId] :
                                regionComposition.depth == 0x02 ? clutDefinition.clut4Bit[regionComposition.depth4BitClutEntryCellId] :
                                        clutDefinition.clut2Bit[regionComposition.depth2BitClutEntryCellId];

                fillPaint.setColor(color);
                canvas.drawRect(baseHorizontalAddress, baseVerticalAddress,
                        baseHorizontalAddress + regionComposition.width,
                        baseVerticalAddress + regionComposition.height, fillPaint);
            }

            // Copies only the region's pixels, so the shared bitmap can be cleared for the next
            // region.
            Bitmap bitmapScaled = Bitmap.createBitmap(subtitleBitmap, baseHorizontalAddress, baseVerticalAddress, regionComposition.width, regionComposition.height);

            // Position, line, size and bitmap height are fractions of the window's width and
            // height. Example: base 72 and width 360 on a window 720 wide give position 0.1 and
            // size 0.5.
            Cue.Builder cueBuilder = new Cue.Builder()
                    .setBitmap(bitmapScaled)
                    .setPosition(baseHorizontalAddress / (float) displayWindow.width)
                        .setPositionAnchor(Cue.ANCHOR_TYPE_START)
                    .setLine(baseVerticalAddress / (float) displayWindow.height,
                            Cue.LINE_TYPE_FRACTION)
                    .setLineAnchor(Cue.ANCHOR_TYPE_START)
                    .setSize(regionComposition.width / (float) displayWindow.width)
                    .setBitmapHeight(regionComposition.height / (float) displayWindow.height);

            cues.add(cueBuilder.build());

            // Clears the clipped area to transparent so the next region or call starts from an
            // empty bitmap.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.restore();
        }

        // Cues follow the page composition's SparseArray order, which is ascending region id.
        return new CueListSubtitle(Collections.unmodifiableList(cues), 1);
    }
}
