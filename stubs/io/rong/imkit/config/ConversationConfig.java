// Stand-in for RongCloud IMKit's ConversationConfig: the conversation screen's message providers and click
// listener.
package io.rong.imkit.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.DefaultMessageItemProvider;
import io.rong.imlib.model.MessageContent;

public class ConversationConfig {
  private final List<BaseMessageItemProvider<? extends MessageContent>> providers = new CopyOnWriteArrayList<>();
  private final DefaultMessageItemProvider defaultProvider = new DefaultMessageItemProvider();
  private volatile ConversationClickListener conversationClickListener;

  ConversationConfig() {}

  /** A provider draws the messages whose content it accepts (isMessageViewType); the first one added wins. */
  public void addMessageProvider(BaseMessageItemProvider<? extends MessageContent> provider) {
    providers.add(provider);
  }

  /** Puts provider in the place of those of the given class (added last when there are none). */
  public void replaceMessageProvider(Class<?> oldProviderClass, BaseMessageItemProvider<? extends MessageContent> provider) {
    providers.removeIf(oldProviderClass::isInstance);
    providers.add(provider);
  }

  /** The provider that draws this content: the first added that accepts it, else the default one. */
  public BaseMessageItemProvider<? extends MessageContent> getMessageProvider(MessageContent content) {
    for (BaseMessageItemProvider<? extends MessageContent> provider : providers) {
      if (provider.isMessageViewType(content)) {
        return provider;
      }
    }
    return defaultProvider;
  }

  public ConversationClickListener getConversationClickListener() {
    return conversationClickListener;
  }

  public void setConversationClickListener(ConversationClickListener listener) {
    conversationClickListener = listener;
  }
}
