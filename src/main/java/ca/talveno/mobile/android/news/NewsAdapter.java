/*
 * Feeds a RecyclerView with news rows: article-style rows, horizontal collection rows, ad rows,
 * game status cards, header rows from the base class and an optional loading footer. submitList
 * diffs the new list against the current one, getItemViewType picks a type per position,
 * onCreateViewHolder builds the matching holder, and bindItem fills it from the NewsItem at that
 * position. Bound holders are kept in a shared set that bind and recycle update, and a lifecycle
 * observer walks that set to start and stop game status holders. The collection and loading view
 * types should be set through their setters before rows of those kinds are shown, since both are 0
 * until then.
 */
package ca.talveno.mobile.android.news;

import databinding.GameStatusCardBinding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.ads.AdContainer;

import ads.AdManager;

import com.evtara.media.sdk.model.configuration.sports.LogoEntity;
import com.evtara.media.sdk.model.configuration.sports.SportsConfiguration;
import com.evtara.media.sdk.model.configuration.sports.TeamEntity;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.dralanor.trikot.viewmodels.adapter.LifecycleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.StringJoiner;

import model.VideoItem;

import cards.GameCardFactory;

import util.DurationUtils;
import util.IntentUtils;
import util.TimeFormatter;
import util.NetworkUtils;
import util.ImageLoader;

import lists.ListUtils;

import viewholders.ArticleViewHolder;

import colors.ColorHelper;
import strings.StringUtils;
import ca.talveno.mobile.android.common.utility.ViewUtils;
import theme.ThemeUtils;
import style.FontWeight;
import adapters.BaseListAdapter;
import subscription.SubscriptionState;
import gamecard.GameCardView;
import gamecard.GameCardDependencies;
import broadcast.Broadcast;
import images.ContentImage;
import model.NewsItem;
import model.AdItem;
import model.CollectionItem;
import model.GameStatusItem;
import model.ArticleItem;
import model.VideoLiveItem;
import model.HeadlineItem;
import viewholders.GameStatusViewHolder;

/**
 * Every holder built here extends LifecycleAdapter.a_2, so the bind, recycle and lifecycle code
 * receives that type and uses instanceof checks to reach the concrete holder.
 */
public class NewsAdapter
        extends BaseListAdapter<NewsItem, LifecycleAdapter.a_2, Integer> {

    private final LifecycleOwner lifecycleOwner;
    private final AdManager adManager;
    private final String adUnitRoot;
    private final Activity activity;
    private final String fallbackAdUnit;
    private final SubscriptionState subscriptionState;
    /**
     * Holders that are bound and not yet recycled. Every access synchronizes on the set itself, so
     * the lifecycle callbacks never iterate it while a bind or recycle is changing it. Being a
     * set, rebinding the same holder keeps a single entry.
     */
    private final Set<LifecycleAdapter.a_2> boundHolders = new HashSet<>();
    private final GameCardFactory gameCardFactory;
    private final SportsConfiguration sportsConfiguration;
    private final GameCardDependencies mediaProvider;
    /**
     * Latest metadata passed to setMediaMetadata. It is null until set, and refreshNowPlaying does
     * nothing while it is null.
     */
    private MediaMetadataCompat mediaMetadata;
    /**
     * When true, getItemCount reports one extra row after the items, and getItemViewType returns
     * the loading type for that last position.
     */
    private boolean footerVisible;
    /**
     * Both view types stay 0 until their setters run. The loading type is also inflated directly
     * as a layout resource id in onCreateViewHolder.
     */
    private int collectionViewType;
    private int loadingViewType;
    private NewsListener listener;

    public NewsAdapter(LifecycleOwner lifecycleOwner, Activity activity, AdManager adManager, String adUnitRoot,
                       String fallbackAdUnit, SubscriptionState subscriptionState,
                       GameCardFactory factory,
                       SportsConfiguration sportsConfiguration,
                       GameCardDependencies mediaProvider) {
        super(lifecycleOwner, activity);
        this.lifecycleOwner = lifecycleOwner;
        this.adManager = adManager;
        this.adUnitRoot = adUnitRoot;
        this.activity = activity;
        this.fallbackAdUnit = fallbackAdUnit;
        this.subscriptionState = subscriptionState;
        this.gameCardFactory = factory;
        this.sportsConfiguration = sportsConfiguration;
        this.mediaProvider = mediaProvider;
        // The observer is registered once, in the constructor, and it removes itself in h, so the
        // adapter holds no observer after that callback.
        lifecycleOwner.getLifecycle().a(new DefaultLifecycleObserver() {
            @Override
            public void d(@NonNull LifecycleOwner owner) {
                // Calls start on each bound holder that is a GameStatusViewHolder; other holder
                // kinds are skipped.
                synchronized (boundHolders) {
                    for (LifecycleAdapter.a_2 p : boundHolders) {
                        if (p instanceof GameStatusViewHolder) {
                            ((GameStatusViewHolder) p).start();
                        }
                    }
                }
            }

            @Override
            public void e(@NonNull LifecycleOwner owner) {
                // Mirror of d: calls stop on each bound GameStatusViewHolder.
                synchronized (boundHolders) {
                    for (LifecycleAdapter.a_2 p : boundHolders) {
                        if (p instanceof GameStatusViewHolder) {
                            ((GameStatusViewHolder) p).stop();
                        }
                    }
                }
            }

            @Override
            public void h(@NonNull LifecycleOwner owner) {
                // Drops every holder reference, then passes this observer to c on the owner's
                // lifecycle, so neither the set nor the observer keeps holders alive afterwards.
                synchronized (boundHolders) {
                    boundHolders.clear();
                }
                lifecycleOwner.getLifecycle().c(this);
            }
        });
    }

    private int getCollectionViewType() {
        return collectionViewType;
    }

    private int getLoadingViewType() {
        return loadingViewType;
    }

    /**
     * Converts the adapter position with getItemIndex and reads that index through
     * ListUtils.getOrNull. It returns null whenever the list itself is null.
     */
    private @Nullable NewsItem getItemAtPosition(int position) {
        List<NewsItem> items = getItems();
        return items != null ? (NewsItem) ListUtils.getOrNull(items, getItemIndex(position)) : null;
    }

    @Nullable
    private NewsListener getListener() {
        return listener;
    }

    private boolean isFooterVisible() {
        return footerVisible;
    }

    /**
     * If no listener is set, the team click is silently ignored.
     */
    private void onTeamClick(NewsItem item, TeamEntity teamEntity, View view) {
        NewsListener listener = getListener();
        if (listener != null) {
            listener.onTeamClick(view, item, teamEntity);
        }
    }

    /**
     * Same rule as onTeamClick: without a listener, the item click has no effect.
     */
    private void onItemClick(NewsItem item, View view) {
        if (getListener() != null) {
            getListener().onItemClick(view, item);
        }
    }

    /**
     * The item is looked up from the holder's adapter position at click time, not when the
     * listener was attached, so a recycled holder opens the URL of the row it shows now. Nothing
     * is opened if there is no item or if its URL is null.
     */
    private void openArticleUrl(ArticleViewHolder holder, View view) {
        String articleUrl = null;

        NewsItem item = getItemAtPosition(holder.getAdapterPosition());

        if (item != null) {
            articleUrl = item.getUrl();
        }

        if (articleUrl != null) {
            IntentUtils.openUri(activity, Uri.parse(articleUrl));
        }
    }

    /**
     * Redraws only the first row whose id equals, ignoring case, the id string read from the
     * current metadata. This avoids a full refresh when the playing media changes. Nothing happens
     * if the metadata or the list is null.
     */
    public void refreshNowPlaying() {
        if (mediaMetadata != null && getItems() != null) {
            String mediaId = mediaMetadata.f().h();
            for (int i = 0; i < getItems().size(); ++i) {
                NewsItem item = getItem(i);
                if (item != null && item.getId() != null && item.getId().equalsIgnoreCase(mediaId)) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Keeps, in list order, the items whose type string is exactly "Article", with case counted.
     * Null items and items with a null type are skipped.
     */
    public List<NewsItem> getArticles() {
        List<NewsItem> otherArticles = new ArrayList<>();

        for (NewsItem article : getItems()) {
            if (article != null && article.getType() != null) {
                if (article.getType().equals("Article")) {
                    otherArticles.add(article);
                }
            }
        }

        return otherArticles;
    }

    /**
     * Linear search by exact id. It returns 0 when nothing matches, which is the same value as a
     * match at the first index. Every item checked before a match needs a non-null id, because
     * equals is called on it.
     */
    public int indexOfId(List<NewsItem> items, String id) {
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).getId().equals(id)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Used to create a completely new ViewHolder when
     * no ViewHolder can be found on the "recycled" views stack.
     */
    @Override
    public LifecycleAdapter.a_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The loading view type is used as the layout id to inflate.
        if (viewType == getLoadingViewType()) {
            return new LoadingViewHolder(inflater.inflate(viewType, parent, false));
        } else if (viewType == 99999) {
            // view type of advertisement rows
            return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_container, parent, false));
        } else if (viewType == R.layout.view_news_feed_game_status_card) {
            GameStatusCardBinding binding = GameStatusCardBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            GameStatusViewHolder holder = new GameStatusViewHolder(binding);
            return holder;
        } else {
            // Any other view type is taken as a layout resource id. This covers the collection
            // type and the types returned by the base class.
            view = LayoutInflater.from(context).inflate(viewType, parent, false);
            View sponsorBlock = view.findViewById(R.id.sponsor_block);
            ArticleViewHolder articleViewHolder = new ArticleViewHolder(view);
            if (sponsorBlock != null) {
                // Until bindItem replaces it, the sponsor block opens the row's article URL.
                // bindItem puts in a team click or clears the listener whenever the item has a
                // category name, so this listener survives only on rows without one.
                sponsorBlock.setOnClickListener(v -> openArticleUrl(articleViewHolder, v));
            }
            return articleViewHolder;
        }
    }

    /**
     * Setting the metadata redraws the matching row at once, through refreshNowPlaying.
     */
    public void setMediaMetadata(MediaMetadataCompat metadata) {
        this.mediaMetadata = metadata;
        refreshNowPlaying();
    }

    public void setFooterVisible(boolean visible) {
        // Uses the count after the flag changes. For example, with 10 rows, showing the footer
        // makes the count 11 and inserts at 10. Hiding it makes the count 10 and removes at 10,
        // the old footer position. Repeated calls with the same value notify nothing.
        if (footerVisible != visible) {
            this.footerVisible = visible;
            if (visible) {
                notifyItemInserted(getItemCount() - 1);
            } else {
                notifyItemRemoved(getItemCount());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int headerViewType = -1;
        // Header positions keep the base class's view type.
        if (position < getHeaderCount()) {
            headerViewType = getBaseViewType(position);
            return headerViewType;
        } else if (isFooterVisible() && position >= getItemCount() - 1) {
            return getLoadingViewType();
        } else {
            NewsItem item = getItemAtPosition(position);
            // Ad rows use the fixed value 99999, which onCreateViewHolder checks before any
            // layout-id branch.
            if (item instanceof AdItem) {
                // view type of advertisement rows
                return 99999;
            } else if (item instanceof CollectionItem) {
                return getCollectionViewType();
            } else if (item instanceof GameStatusItem) {
                return R.layout.view_news_feed_game_status_card;
            }
            // Items of other kinds fall back to the base class's view type, which
            // onCreateViewHolder inflates as a layout.
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LifecycleAdapter.a_2 holder, int position) {
        // The base class binds first; only then is the holder recorded, so the lifecycle callbacks
        // can reach it.
        super.onBindViewHolder(holder, position);

        synchronized (boundHolders) {
            boundHolders.add(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull LifecycleAdapter.a_2 holder) {
        super.onViewRecycled(holder);

        // Game status holders are stopped here, because once removed from the set the lifecycle
        // callbacks can no longer stop them.
        if(holder instanceof GameStatusViewHolder) {
            ((GameStatusViewHolder) holder).stop();
        }
        synchronized (boundHolders) {
            boundHolders.remove(holder);
        }
    }

    @Override
    public void submitList(List<NewsItem> items) {
        // The diff compares the old list, or an empty list when there was none, with the new one,
        // offset by the header count. The field is swapped before dispatchUpdatesTo, so the
        // adapter already answers with the new items when RecyclerView re-reads counts and
        // positions. refreshNowPlaying then re-marks the playing row in the new list.
        List<NewsItem> oldItems = this.items;
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new NewsDiffCallback(
                (oldItems == null) ? Collections.emptyList() : oldItems, items, getHeaderCount()));
        this.items = items;
        result.dispatchUpdatesTo(this);
        refreshNowPlaying();
    }

    @Override
    protected void bindItem(@NonNull LifecycleAdapter.a_2 holder, int position) {
        Context context = getContext();
        boolean isTabletLandscape = NetworkUtils.isTablet(context);
        NewsItem o = getItemAtPosition(position);
        // Ad rows get the AdViewHolder built for type 99999.
        if (o instanceof AdItem) {
            final AdViewHolder adHolder = (AdViewHolder) holder;
            final AdContainer adContainer = adHolder.getAdContainer();
            AdItem item = (AdItem) o;
            AdSize adSize = adManager.getAdSize(item.getAdFormat());
            if (adSize != null) {
                // The key joins the root with the item's path, or with the fallback when the path
                // is null. For example, root "r" and path "p" give "r/p". With no path and no
                // fallback, the key is just "r".
                StringJoiner joiner = new StringJoiner("/");

                joiner.add(adUnitRoot);
                if (item.getAdUnitPath() != null) {
                    joiner.add(item.getAdUnitPath());
                } else if (fallbackAdUnit != null) {
                    joiner.add(fallbackAdUnit);
                }
                final String adKey = joiner.toString();
                // The key is stored only after an ad is actually shown, so a holder rebound to the
                // same ad unit keeps its current ad instead of loading a new one. A failed load
                // clears the key, and the next bind tries again.
                if (adHolder.adKey != null && adHolder.adKey.equals(adKey)) {
                    return;
                }
                // The container is shown and sized before the request, so the row reserves the
                // ad's height while it loads.
                adContainer.setVisibility(View.VISIBLE);
                // Padding is applied on both sides. For example, an 8px padding and a 250px ad
                // height give a 266px container.
                int totalPadding = 2 * context.getResources().getDimensionPixelSize(R.dimen.ad_view_padding);
                ViewUtils.setHeight(adContainer, adSize.getHeightInPixels(context) + totalPadding);
                String adUnit = item.getAdFormat();
                adContainer.loadAd(adManager, adSize, adUnit, adKey, null, lifecycleOwner, new AdManager.AdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerAdView ad) {
                        super.onAdLoaded(ad);
                        // A load that completes after the container was hidden is not attached.
                        if (adContainer.getVisibility() == View.VISIBLE) {
                            if (adContainer.getChildCount() > 0) {
                                adContainer.removeAllViews();
                            }
                            // An Android View can have only one parent, so a reused ad view is
                            // detached from any earlier container before being added here.
                            if (ad.getParent() != null) {
                                ((ViewGroup) ad.getParent()).removeView(ad);
                            }
                            adContainer.addView(ad);
                            // The cast expects the params given by adContainer.addView to be
                            // FrameLayout params. The ad is centred at the exact ad size inside
                            // the padded container.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ad.getLayoutParams();
                            layoutParams.gravity = Gravity.CENTER;
                            layoutParams.width = adSize.getWidthInPixels(context);
                            layoutParams.height = adSize.getHeightInPixels(context);
                            ad.setLayoutParams(layoutParams);
                            adHolder.adKey = adKey;
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        // Failure collapses the row to zero height and removes it from layout, so
                        // no empty gap is left in the list.
                        ViewUtils.setHeight(adContainer, 0);
                        adContainer.removeAllViews();
                        adContainer.setVisibility(View.GONE);
                        adHolder.adKey = null;
                    }
                });
            } else {
                // With no size for the ad format, nothing is requested and the row is hidden. Any
                // stored key is left as it was.
                adContainer.setVisibility(View.GONE);
            }
        } else {
            // A position with no item leaves the holder as it was.
            if(o==null) {
                return;
            }
            if (holder instanceof ArticleViewHolder) {
                final ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;

                // Both colours are resolved against the item's own colour scheme, so rows in one
                // list can use different palettes.
                int colorPrimaryDark = context.getColor(ThemeUtils.resolveColor(R.color.colorPrimaryDark, o.getColorScheme()));
                int lightTextColor = context.getColor(ThemeUtils.resolveColor(R.color.lightTextColor, o.getColorScheme()));

                // Every article-style row paints its background from the item's theme.
                int bgColor = ColorHelper.toColor(NewsMappers.INSTANCE.toColorValue(o.getTheme()));
                holder.itemView.setBackgroundColor(bgColor);
                if (articleViewHolder.getTitleView() != null) {
                    // The title is parsed as HTML, so entities and inline tags in titles render
                    // rather than showing as text.
                    articleViewHolder.getTitleView().setText(Html.fromHtml(o.getTitle(), Html.FROM_HTML_MODE_LEGACY));
                    articleViewHolder.getTitleView().setTextColor(colorPrimaryDark);
                }

                if (articleViewHolder.getSubtitleView() != null) {
                    articleViewHolder.getSubtitleView().setText(o.getSubtitle());
                    articleViewHolder.getSubtitleView().setTextColor(colorPrimaryDark);
                }

                // The time view is shown only when the item has a publish time. Otherwise it is
                // hidden, so a recycled row does not show a stale time.
                if (articleViewHolder.getTimeView() != null && o.getPublishedAt() != null) {
                    articleViewHolder.getTimeView().setText(TimeFormatter.format(o.getPublishedAt()));
                    articleViewHolder.getTimeView().setVisibility(View.VISIBLE);
                    articleViewHolder.getTimeView().setTextColor(lightTextColor);
                } else if (articleViewHolder.getTimeView() != null) {
                    articleViewHolder.getTimeView().setVisibility(View.GONE);
                }
                // Broadcast details apply only to ArticleItem rows whose layout has a broadcast
                // container.
                if (o instanceof ArticleItem && articleViewHolder.getBroadcastContainer() != null) {
                    Broadcast broadcast = ((ArticleItem) o).getBroadcast();

                    if (broadcast != null) {
                        articleViewHolder.getBroadcastContainer().setVisibility(View.VISIBLE);
                        // Optional details are joined with HTML non-breaking spaces. For example,
                        // name "TV" and details "HD" render as "TV - HD" on one unbroken line.
                        String firstName = broadcast.getDetails();
                        if (firstName != null) {
                            firstName = "&nbsp;-&nbsp;" + firstName;
                        } else {
                            firstName = "";
                        }
                        articleViewHolder.getBroadcastName().setText(Html.fromHtml(broadcast.getName() + firstName, Html.FROM_HTML_MODE_COMPACT));
                        articleViewHolder.getBroadcastName().setTextColor(lightTextColor);

                        ImageView broadcastLogo = articleViewHolder.getBroadcastLogo();
                        LogoEntity logoEntity = broadcast.getLogo();
                        if (logoEntity != null) {
                            // The logo URL is requested at the logo view's layout-param width and
                            // height.
                            ImageLoader.load(logoEntity.getUrl(broadcastLogo.getLayoutParams().width, broadcastLogo.getLayoutParams().height, FontWeight.REGULAR), broadcastLogo);
                            broadcastLogo.setVisibility(View.VISIBLE);
                        } else {
                            broadcastLogo.setVisibility(View.GONE);
                        }
                    } else {
                        articleViewHolder.getBroadcastContainer().setVisibility(View.GONE);
                    }
                }
                if (articleViewHolder.getPresentedByContainer() != null) {
                    // Picks the first sponsor image whose type is "default". A null image list is
                    // treated as empty, which hides the container.
                    String presentedByLogo = Optional.ofNullable(o.getSponsorImages())
                            .orElse(Collections.emptyList()).stream().filter(NewsAdapter::isDefault).findFirst()
                            .map(ContentImage::getUrl)
                            .orElse(null);
                    if (presentedByLogo != null) {
                        ImageLoader.load(presentedByLogo, articleViewHolder.getPresentedByLogo());
                        // Label visibility follows the item's flag. An empty label falls back to
                        // the string resource.
                        articleViewHolder.getPresentedByLabel().setVisibility(o.isPresentedByLabelVisible() ? View.VISIBLE : View.GONE);
                        String label = o.getPresentedByLabel();
                        articleViewHolder.getPresentedByLabel().setText(TextUtils.isEmpty(label) ? context.getString(R.string.news_presented_by_label) : label);
                        articleViewHolder.getPresentedByLabel().setTextColor(lightTextColor);
                        articleViewHolder.getPresentedByContainer().setVisibility(View.VISIBLE);
                    } else {
                        articleViewHolder.getPresentedByContainer().setVisibility(View.GONE);
                    }
                }
                String title = o.getCategoryName();
                View sponsorBlock = articleViewHolder.getSponsorBlock();
                // A category name drives the sponsor block: its text, its badge and whether
                // tapping it opens the team.
                if (!StringUtils.isNullOrBlank(title)) {
                    sponsorBlock.setVisibility(View.VISIBLE);
                    articleViewHolder.getHeadline().setText(title);
                    articleViewHolder.getHeadline().setTextColor(colorPrimaryDark);
                    String badge = o.getBadgeUrl();
                    if (!TextUtils.isEmpty(badge)) {
                        ImageLoader.loadWithPlaceholder(badge, articleViewHolder.getBadgeView(), ContextCompat.e(context, R.drawable.rounded_rectangle));
                        articleViewHolder.getBadgeView().setVisibility(View.VISIBLE);
                    } else {
                        articleViewHolder.getBadgeView().setVisibility(View.GONE);
                    }
                    TeamEntity team = o.getTeam();
                    if (team != null) {
                        // Replaces the listener set in onCreateViewHolder. With no team, the block
                        // is made unclickable, so a recycled row does not keep an older team's
                        // click.
                        sponsorBlock.setOnClickListener(v -> onTeamClick(o, team, v));
                        sponsorBlock.setClickable(true);
                    } else {
                        sponsorBlock.setOnClickListener(null);
                        sponsorBlock.setClickable(false);
                    }
                } else {
                    sponsorBlock.setVisibility(View.GONE);
                }
                ImageView icon = articleViewHolder.getIconView();

                if (icon != null) {
                    String iconUrl = o.getIconUrl();
                    // A null icon URL hides the icon; an empty string is still passed to the
                    // loader.
                    if (iconUrl != null) {
                        ImageLoader.load(iconUrl, icon);
                        icon.setVisibility(View.VISIBLE);
                    } else {
                        icon.setVisibility(View.GONE);
                    }
                }
                // Everything except collection rows gets a brand image, a play or article icon and
                // an item click.
                if(o instanceof CollectionItem == false) {
                    if (articleViewHolder.getBrandImage() != null) {
                        // Reads the first image without a check, so non-collection items bound to
                        // a layout with a brand image need at least one image.
                        ImageLoader.loadWithPlaceholder(o.getImages().get(0).getUrl(), articleViewHolder.getBrandImage(), ContextCompat.e(getContext(), R.drawable.brand_image_placeholder));
                    }
                    if (articleViewHolder.getPlayIcon() != null) {
                        // Live video items always count as video. Plain VideoItem rows count only
                        // when they have a stream URL.
                        if (o instanceof VideoLiveItem || (o instanceof VideoItem && !TextUtils.isEmpty(((VideoItem) o).getStreamUrl()))) {
                            // Live items show the play icon only to subscribed users and show a
                            // lock to everyone else. Non-live items always show play.
                            boolean shouldPlayVideo = o.isLive() ? subscriptionState.getStatus().isSubscribed() : true;
                            articleViewHolder.getPlayIcon().setImageDrawable(ContextCompat.e(this.context, shouldPlayVideo ? R.drawable.ic_play : R.drawable.ic_lock));
                            articleViewHolder.getPlayIcon().setVisibility(View.VISIBLE);
                            String duration;
                            if (o instanceof VideoLiveItem) {
                                duration = ((VideoLiveItem) o).getDuration();
                            } else {
                                duration = ((VideoItem) o).getDuration();
                            }
                            // The duration view gets the live flag as well, so it can format live
                            // items differently.
                            DurationUtils.bindDuration(this.context, articleViewHolder.getDurationView(), duration, o.isLive());
                        } else if (o instanceof HeadlineItem) {
                            // Headlines show the article icon only in the row_headline layout on
                            // non-tablets; in every other case they show the play icon.
                            articleViewHolder.getPlayIcon().setImageDrawable(articleViewHolder.getItemViewType() == R.layout.row_headline && !isTabletLandscape ? ContextCompat.e(this.context, R.drawable.ic_article_white) : ContextCompat.e(this.context, R.drawable.ic_play_white));
                            articleViewHolder.getPlayIcon().setVisibility(View.VISIBLE);
                        } else {
                            // All other items hide both the play icon and the duration, so a
                            // recycled video row does not keep them.
                            articleViewHolder.getPlayIcon().setVisibility(View.GONE);
                            if (articleViewHolder.getDurationView() != null) {
                                articleViewHolder.getDurationView().setVisibility(View.GONE);
                            }
                        }
                    }
                    // The listener captures this item, so it is reset on every bind to follow the
                    // row's current content.
                    articleViewHolder.getClickArea().setOnClickListener(v -> onItemClick(o, v));
                } else {
                    // A collection's title goes in the headline slot. The badge is hidden and the
                    // sponsor block is forced visible.
                    if (articleViewHolder.getHeadline() != null) {
                        articleViewHolder.getHeadline().setText(Html.fromHtml(o.getTitle(), Html.FROM_HTML_MODE_LEGACY));
                        articleViewHolder.getHeadline().setTextColor(colorPrimaryDark);
                        // hide the badge for a collection
                        articleViewHolder.getBadgeView().setVisibility(View.GONE);
                        articleViewHolder.getSponsorBlock().setVisibility(View.VISIBLE);
                    }
                    CollectionItem collectionItem = (CollectionItem) o;
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                    articleViewHolder.getRecyclerView().setLayoutManager(layoutManager);
                    articleViewHolder.getRecyclerView().setHasFixedSize(true);

                    // A new CollectionAdapter is built on every bind, with paging off, the row
                    // layout for collection entries, and this adapter's current listener.
                    CollectionAdapter adapter = new CollectionAdapter(articleViewHolder, context, collectionItem.getCollectionItems(), o.getColorScheme());
                    adapter.setListener(getListener());
                    adapter.setPagingEnabled(false);
                    adapter.setItemLayout(R.layout.row_headline_in_collection);
                    articleViewHolder.getRecyclerView().setAdapter(adapter);

                    // Holders are recycled, so the decoration count tells whether this inner
                    // RecyclerView was already set up. Adding the divider and the touch listener
                    // only when the count is 0 keeps them from piling up across binds.
                    boolean firstBind = articleViewHolder.getRecyclerView().getItemDecorationCount() == 0;
                    if (firstBind) {
                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.u2()) {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                // The value from g0 is compared with 0 and with one less than
                                // state.b(). A match on 0 adds edge padding on the left, a match
                                // on the other adds it on the right, and all other cases keep the
                                // default divider offsets.
                                int offset = parent.g0(view);
                                final int edgePadding = context.getResources().getDimensionPixelSize(R.dimen.news_collection_edge_padding);
                                if (offset == 0) {
                                    super.getItemOffsets(outRect, view, parent, state);
                                    outRect.left = edgePadding;
                                } else if (offset == state.b() - 1) {
                                    super.getItemOffsets(outRect, view, parent, state);
                                    outRect.right = edgePadding;
                                } else {
                                    super.getItemOffsets(outRect, view, parent, state);
                                }
                            }
                        };
                        Drawable divider = ContextCompat.e(context, R.drawable.news_collection_item_divider);
                        if (divider != null) {
                            dividerItemDecoration.setDrawable(divider);
                        }
                        articleViewHolder.getRecyclerView().h(dividerItemDecoration);
                    }
                    articleViewHolder.getRecyclerView().q1(0);
                    // A horizontal drag that passes the touch slop and moves more in x than in y
                    // asks the parent not to intercept. This keeps the outer vertical list from
                    // taking the swipe. For example, with an 8px slop, dx 12 and dy 5 lock the
                    // gesture to this row, while dx 12 and dy 20 do not.
                    // The listener is added once, on the same first bind as the divider.
                    if (firstBind) {
                        articleViewHolder.getRecyclerView().k(new RecyclerView.OnItemTouchListener() {
                            private float startX;
                            private float startY;


                            @Override
                            public boolean c(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                                    startX = e.getX();
                                    startY = e.getY();
                                } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                                    float dX = e.getX() - startX;
                                    float dY = e.getY() - startY;

                                    if (Math.abs(dX) > ViewConfiguration.get(context).getScaledTouchSlop() && Math.abs(dX) > Math.abs(dY)) {
                                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                                    }
                                    // The start point moves after every move event, so each check
                                    // measures only the motion since the previous event, not since
                                    // the touch began.
                                    startX = e.getX();
                                    startY = e.getY();
                                }
                                // Returning false never consumes the events. The inner list still
                                // scrolls normally; only the parent's interception is affected.
                                return false;
                            }

                            @Override
                            public void a(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                            }

                            @Override
                            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                            }
                        });
                    }
                }

            } else if(o instanceof GameStatusItem) {
                // League lookup gives null when there is no sports configuration. A new
                // GameCardView is built on every bind and handed to the holder along with the
                // lifecycle owner.
                GameStatusItem gameItem = (GameStatusItem)o;
                TeamEntity.League league = sportsConfiguration != null ? sportsConfiguration.getLeague(((GameStatusItem) o).getLeagueId()) : null;
                GameCardView view = gameCardFactory.createGameCard(NewsMappers.INSTANCE.toGameCardModel(league, gameItem, subscriptionState));
                view.setDependencies(mediaProvider);
                ((GameStatusViewHolder) holder).bind(view, lifecycleOwner);
            }
        }
    }

    /**
     * Exact, case-sensitive match on "default". Putting the literal first means a null type gives
     * false instead of throwing.
     */
    private static boolean isDefault(ContentImage img) {
        return "default".equals(img.getType());
    }

    @Override
    public NewsItem getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Both this method and forceRefresh rebind every visible row, with no item-level animations.
     */
    public void refreshDisplay() {
        notifyDataSetChanged();
    }
    public void forceRefresh() {
        notifyDataSetChanged();
    }

    /**
     * Call this before collection rows are shown; until then getItemViewType reports 0 for them.
     */
    public void setCollectionViewType(int collectionViewType) {
        this.collectionViewType = collectionViewType;
    }

    /**
     * The value must be a layout resource id, because onCreateViewHolder inflates it directly for
     * the footer row.
     */
    public void setLoadingViewType(int loadingViewType) {
        this.loadingViewType = loadingViewType;
    }

    public void setListener(NewsListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Base count plus one row for the visible footer, which setFooterVisible and
        // getItemViewType rely on.
        return super.getItemCount() + (isFooterVisible() ? 1 : 0);
    }

    /**
     * Holder for ad rows. Its key records which ad unit is currently shown.
     */
    static class AdViewHolder extends LifecycleAdapter.a_2 {
        /**
         * Set only after an ad is attached and cleared on failure. bindItem compares it with the
         * new key to skip reloading the same unit.
         */
        private String adKey;

        AdViewHolder(View view) {
            super(view);
        }

        /**
         * The cast requires the root of the ad_container layout to be an AdContainer.
         */
        AdContainer getAdContainer() {
            return (AdContainer) itemView;
        }
    }

    static class LoadingViewHolder extends LifecycleAdapter.a_2 {

        ProgressBar loadingIndicator;

        LoadingViewHolder(View view) {
            super(view);
            // Null if the inflated loading layout has no view with this id.
            loadingIndicator = view.findViewById(R.id.loadingIndicator);
        }

    }
}
