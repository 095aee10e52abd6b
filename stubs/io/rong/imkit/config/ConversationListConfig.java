// Stand-in for RongCloud IMKit's ConversationListConfig: the conversation list's row providers, filter and
// click listener.
package io.rong.imkit.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imlib.model.Conversation;

public class ConversationListConfig {
  private final List<BaseConversationProvider> providers = new CopyOnWriteArrayList<>();
  private final BaseConversationProvider defaultProvider = new BaseConversationProvider();
  private volatile BaseDataProcessor<Conversation> dataProcessor = new BaseDataProcessor<>();
  private volatile ConversationListBehaviorListener behaviorListener;

  ConversationListConfig() {}

  /** A provider draws the rows it accepts (isItemViewType); the first one added wins. */
  public void addConversationProvider(BaseConversationProvider provider) {
    providers.add(provider);
  }

  /** Puts provider in the place of those of the given class (added last when there are none). */
  public void replaceConversationProvider(Class<?> oldProviderClass, BaseConversationProvider provider) {
    providers.removeIf(oldProviderClass::isInstance);
    providers.add(provider);
  }

  /** The provider that draws this row: the first added that accepts it, else the default one. */
  public BaseConversationProvider getConversationProvider(BaseUiConversation conversation) {
    for (BaseConversationProvider provider : providers) {
      if (provider.isItemViewType(conversation)) {
        return provider;
      }
    }
    return defaultProvider;
  }

  public BaseDataProcessor<Conversation> getDataProcessor() {
    return dataProcessor;
  }

  /** Picks the conversation types the list shows and filters the list. */
  public void setDataProcessor(BaseDataProcessor<Conversation> processor) {
    dataProcessor = processor;
  }

  public ConversationListBehaviorListener getBehaviorListener() {
    return behaviorListener;
  }

  public void setBehaviorListener(ConversationListBehaviorListener listener) {
    behaviorListener = listener;
  }
}
