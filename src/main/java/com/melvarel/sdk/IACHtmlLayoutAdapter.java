/*
 * Binds in-app contents into cards showing a title, an HTML body and up to two link buttons. Each
 * bind looks up an SMInAppContentFragment by containerId in the hosting FragmentActivity and tells
 * it the content was displayed, so the RecyclerView must live in a FragmentActivity. A
 * ButtonFactory, created on the first bind that has links, measures the link buttons and handles
 * their clicks.
 */
package com.melvarel.sdk;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class IACHtmlLayoutAdapter extends RecyclerView.Adapter<IACHtmlLayoutAdapter.IACHtmlViewHolder> {

    private ButtonFactory buttonFactory;

    /**
     * Id used at bind time to find the fragment that is told about each displayed content.
     */
    public int containerId;
    public ArrayList<SMInAppContent> contents;

    public IACHtmlLayoutAdapter(int containerId, ArrayList<SMInAppContent> contents) {
        super();
        this.containerId = containerId;
        this.contents = contents;
    }

    @Override
    public void onBindViewHolder(IACHtmlViewHolder holder, int position) {
        SMInAppContent content = contents.get(position);
        // This cast throws unless the item view's context is a FragmentActivity.
        final FragmentActivity context = (FragmentActivity) holder.itemView.getContext();
        final SMInAppContentFragment iacFragment = (SMInAppContentFragment) context.getSupportFragmentManager().findFragmentById(containerId);

        holder.titleView.setText(content.title);

        // Both branches render in legacy HTML mode, because the one-argument Html.fromHtml behaves
        // like FROM_HTML_MODE_LEGACY.
        if (Build.VERSION.SDK_INT < 24) {
            holder.bodyView.setText(Html.fromHtml(content.body));
        }
        else {
            holder.bodyView.setText(HtmlCompat.fromHtml(content.body, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }

        // Holders are recycled, so both buttons are hidden first and only shown again for the
        // links this content has; otherwise a previous card's buttons would stay visible.
        holder.firstButton.setVisibility(View.GONE);
        holder.secondButton.setVisibility(View.GONE);

        if (content.links != null) {
            if (buttonFactory == null) {
                buttonFactory = new ButtonFactory();
            }
            // A final local copy lets the click listeners below capture the factory.
            final ButtonFactory buttonFactory = this.buttonFactory;
            // Only links[0] and links[1] get buttons; any further links are not shown, and an
            // empty array shows none.
            if (content.links.length > 0) {
                if (content.links.length > 1) {
                    // With two links, getButtonMaxWidths is given the parent width, both links and
                    // the card styles. When its second value exceeds its first, the buttons stack
                    // vertically; otherwise they sit side by side.
                    float[] buttonsMaxWidth = buttonFactory.getButtonMaxWidths(context, R.layout.sm_iac_link, context.getLayoutInflater(), holder.maxWidth,
                            content.links, R.style.Melvarel_InAppContents_Html_CardLinkContainer,
                            R.style.Melvarel_InAppContents_Html_CardLink);
                    holder.buttonContainer.setOrientation(buttonsMaxWidth[1] > buttonsMaxWidth[0] ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                    holder.secondButton.setVisibility(View.VISIBLE);
                    holder.secondButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            buttonFactory.onButtonClick(context, content.links[1], content);
                        }
                    });
                    holder.secondButton.setText(content.links[1].label);
                }

                holder.firstButton.setVisibility(View.VISIBLE);
                holder.firstButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buttonFactory.onButtonClick(context, content.links[0], content);
                    }
                });
                holder.firstButton.setText(content.links[0].label);
            }
        }

        // When no fragment is found at containerId, the display is not reported.
        if (iacFragment != null) {
            iacFragment.onContentDisplayed(content);
        }
    }

    @Override
    public IACHtmlLayoutAdapter.IACHtmlViewHolder onCreateViewHolder(ViewGroup parent, int parentViewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iac_html_card_layout, parent, false);
        // The parent's width at creation becomes the holder's maxWidth, which bind later uses to
        // measure buttons.
        int parentWidth = parent.getWidth();
        IACHtmlLayoutAdapter.IACHtmlViewHolder viewHolder = new IACHtmlLayoutAdapter.IACHtmlViewHolder(view, parentWidth);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return this.contents.size();
    }

    public static class IACHtmlViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView bodyView;
        public int maxWidth;

        public LinearLayout buttonContainer;
        public Button firstButton;
        public Button secondButton;

        public IACHtmlViewHolder(View itemView, int parentWidth) {
            super(itemView);
            CardView cardView = (CardView) itemView;
            titleView = (TextView) itemView.findViewById(R.id.sm_iac_html_title);
            bodyView = (TextView) itemView.findViewById(R.id.sm_iac_html_body);
            maxWidth = parentWidth;

            buttonContainer = (LinearLayout) itemView.findViewById(R.id.sm_iac_html_button_container);
            firstButton = (Button) itemView.findViewById(R.id.sm_iac_html_first_button);
            secondButton = (Button) itemView.findViewById(R.id.sm_iac_html_second_button);
        }
    }
}
