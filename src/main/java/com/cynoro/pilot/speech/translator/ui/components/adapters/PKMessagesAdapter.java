/*
 * Shows a conversation's messages in a RecyclerView: the sender's avatar, name and text, an
 * optional translation, and service notices for conversation and membership events. Messages sit
 * in an insertion-ordered map keyed by message id, and getItem walks that map to a position.
 * getItemViewType and onCreateViewHolder turn a message's view-type string into one of four row
 * layouts, and onBindViewHolder then fills that row. A second map, of members keyed by id and
 * built from the member list plus the host, supplies names and pictures for others' messages and
 * for service notices. addMessage and setMembers change these maps and redraw the whole list.
 */
package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.collect.Iterables;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.android.ApplicationLoader;
import com.cynoro.pilot.speech.translator.callback.ItemClickListener;
import com.cynoro.pilot.speech.translator.util.AppUtils;
import com.cynoro.pilot.speech.translator.dto.PKMember;
import com.cynoro.pilot.speech.translator.dto.PKMessage;
import com.cynoro.pilot.speech.translator.dto.PilotKitUser;
import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class PKMessagesAdapter extends RecyclerView.Adapter<PKMessagesAdapter.ViewHolder> {
    /**
     * Keyed by message id and kept in insertion order, so row positions follow arrival order.
     * Putting an existing id again replaces that message at its original position.
     */
    private LinkedHashMap<String, PKMessage> messages = new LinkedHashMap<>();
    /**
     * Member id to member. The host is put in first, so a listed member with the same id overrides
     * it.
     */
    private HashMap<String, PKMember> members = new HashMap<>();
    /**
     * When true, a message that has a translation shows both texts; see formatContent.
     */
    private boolean translationEnabled;
    /**
     * The session user, read once at construction. It supplies the avatar for "my" rows and the
     * conversation whose host is named in service notices.
     */
    private PilotKitUser currentUser;
    private ItemClickListener clickListener;

    /**
     * members must be non-null because createMemberMap iterates over it; host may be null.
     */
    public PKMessagesAdapter(List<PKMember> members, PKMember host, boolean translationEnabled) {
        this.members = createMemberMap(members, host);
        this.translationEnabled = translationEnabled;
        this.currentUser = UserSession.getInstance().getPilotKitUser();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131297102)
        TextView userNameTextView;
        @BindView(2131296384)
        AvatarCircleImageView avatarImageView;
        @BindView(2131296717)
        TextView messageTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                    clickListener.onItemClick(itemView, getAdapterPosition());
            });
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return this.messages == null ? 0 : this.messages.size();
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind walks the message map up to the position, so the cost grows with the position.
        PKMessage message = this.getItem(position);
        // Covers the same four strings as getItemViewType. Any other value leaves the row's views
        // unchanged.
        switch (message.getViewType()) {
            case "service":
                holder.messageTextView.setText(this.buildServiceMessage(message.getContent()));
                break;
            case "my":
                // Own messages take their picture and initials from the session user, not from the
                // member map.
                holder.avatarImageView.setImageUrl(this.currentUser.getPicture(), AppUtils.getInitials(this.currentUser.getName()), 2131099722);
                holder.messageTextView.setText(this.formatContent(message, true), TextView.BufferType.SPANNABLE);
                break;
            case "friend":
                // A sender id missing from the member map falls back to an empty picture URL and
                // one string resource. That string serves as both the avatar initials and the
                // shown name.
                PKMember sender = this.members.get(message.getSenderId());
                if (sender != null) {
                    holder.avatarImageView.setImageUrl(sender.getPicture(), AppUtils.getInitials(sender.getName()), 2131099722);
                    holder.userNameTextView.setText(sender.getName());
                    holder.userNameTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.avatarImageView.setImageUrl("", ApplicationLoader.getContext().getString(2131822847), 2131099722);
                    holder.userNameTextView.setText(2131822847);
                    holder.userNameTextView.setVisibility(View.VISIBLE);
                }
                holder.messageTextView.setText(this.formatContent(message, false), TextView.BufferType.SPANNABLE);
                break;
            case "default":
                holder.messageTextView.setText(message.getContent());
                break;
        }
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(2131493072, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(2131493066, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(2131493064, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(2131493061, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(2131493066, parent, false);
                break;
        }

        return new ViewHolder(view);
    }

    /**
     * Builds an id-to-member map. Because the host goes in before the list, a list entry with the
     * host's id replaces it, and among duplicate ids in the list the last one wins.
     */
    private HashMap<String, PKMember> createMemberMap(List<PKMember> members, PKMember host) {
        HashMap<String, PKMember> res = new HashMap<>();
        if(host != null) {
            res.put(host.getId(), host);
        }

        for(PKMember member : members) {
            res.put(member.getId(), member);
        }

        return res;
    }

    /**
     * Builds the shown text for a chat message. With translation on and a non-empty translation,
     * the two texts are joined by CRLF: for own messages the original comes first, for others the
     * translation comes first.
     */
    private Spannable formatContent(PKMessage message, boolean isMine) {
        if(this.translationEnabled && !TextUtils.isEmpty(message.getTranslatedContent())) {
            String res = isMine ? message.getContent() + "\r\n" + message.getTranslatedContent() : message.getTranslatedContent() + "\r\n" + message.getContent();
            String content = isMine ? message.getContent() : message.getTranslatedContent();
            Spannable spannable = new SpannableString(res);
            // The span runs from the end of the first text to the end, so it colours the CRLF and
            // the second text, with one colour for own rows and another for others. E.g. own "Hi"
            // with translation "Hola" gives "Hi\r\nHola", with the span over 2..8.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationLoader.getContext(), isMine ? 2131099745 : 2131099725)), content.length(), res.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannable;
        }

        // Otherwise own messages show only the original and others' messages show only the
        // translation. A message without a translation shows its original.
        return isMine || TextUtils.isEmpty(message.getTranslatedContent()) ? new SpannableString(message.getContent()) : new SpannableString(message.getTranslatedContent());
    }

    /**
     * Turns a service payload of the form "TYPE;memberId" into a localized notice. An empty
     * payload, one with no non-empty part after the ';', or an unknown type yields an empty
     * string.
     */
    private String buildServiceMessage(String eventType) {
        if(!TextUtils.isEmpty(eventType) && eventType.split(";").length > 1) {
            String type = eventType.split(";")[0];
            String memberId = eventType.split(";")[1];
            // Unknown member ids fall back to a placeholder string resource.
            String memberName = this.members.containsKey(memberId) && this.members.get(memberId) != null ? this.members.get(memberId).getName() : ApplicationLoader.getContext().getString(2131822838);
            // Requires the session user's conversation to be non-null. Only its host may be null,
            // and then the same placeholder is used.
            String hostName = this.currentUser.getConversation().getHost() != null ? this.currentUser.getConversation().getHost().getName() : ApplicationLoader.getContext().getString(2131822838);

            // 65535 is the char maximum and matches no case below, so an unknown type passes
            // through the second switch and returns "". E.g. "MEMBER_LEFT;42" maps to 2 and
            // formats the notice with member 42's name.
            char eventIndex = 65535;
            switch (type) {
                case "CONVERSATION_STARTED":
                    eventIndex = 0;
                    break;
                case "CONVERSATION_ENDED":
                    eventIndex = 1;
                    break;
                case "MEMBER_LEFT":
                    eventIndex = 2;
                    break;
                case "MEMBER_JOINED":
                    eventIndex = 3;
                    break;
            }
            switch (eventIndex) {
                case 0:
                    String res;
                    // The start notice has a separate text when the payload's member id equals the
                    // session user's id, read from UserSession again here.
                    if(memberId.equals(UserSession.getInstance().getPilotKitUser().getId()))
                        res = ApplicationLoader.getContext().getString(2131822972);
                    else
                        res = ApplicationLoader.getContext().getString(2131822973, hostName);
                    return res;
                case 1:
                    return ApplicationLoader.getContext().getString(2131822974, hostName);
                case 2:
                    return ApplicationLoader.getContext().getString(2131822976, memberName);
                case 3:
                    return ApplicationLoader.getContext().getString(2131822975, memberName);
            }
        }

        return "";
    }

    /**
     * Returns null both for unknown ids and for ids mapped to null.
     */
    public PKMember getMember(String memberId) {
        if(this.members != null && this.members.containsKey(memberId)) {
            return this.members.get(memberId);
        }
        return null;
    }

    /**
     * Null messages are ignored. A message with a known id replaces the old one in place rather
     * than being appended, and the whole list is redrawn.
     */
    public void addMessage(PKMessage message) {
        if(message != null) {
            this.messages.put(message.getId(), message);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Merges rather than replaces: new or changed members overwrite their entries, and members
     * missing from the new list are kept, so older messages still find their senders.
     */
    public void setMembers(List<PKMember> members, PKMember host) {
        final HashMap<String, PKMember> newMembers = this.createMemberMap(members, host);
        if(this.members != null) {
            for(PKMember member : newMembers.values()) {
                this.members.put(member.getId(), member);
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list in arrival order, so changing it does not change the adapter.
     */
    public List<PKMessage> getMessages() {
        if(this.messages != null) {
            return new ArrayList<>(this.messages.values());
        }
        return new ArrayList<>();
    }

    /**
     * position must be in 0..getItemCount()-1, or Iterables.get throws.
     */
    public PKMessage getItem(int position) {
        if(this.messages != null)
            return Iterables.get(this.messages.values(), position);
        return new PKMessage();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the view-type string to the numbers onCreateViewHolder switches on. An unknown
        // string gets 0, the "my" layout.
        switch (this.getItem(position).getViewType()) {
            case "my":
                return 0;
            case "friend":
                return 1;
            case "service":
                return 2;
            case "default":
                return 3;
            default:
                return 0;
        }
    }
}
