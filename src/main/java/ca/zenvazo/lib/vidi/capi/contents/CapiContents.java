package ca.zenvazo.lib.vidi.capi.contents;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of contents (a season's episodes).
 */
public class CapiContents {
    @SerializedName("Items")
    public List<CapiContent> items;
}
