package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.ClientEntity;
import com.pridedex.interfaces.entities.CoverEntity;
import com.pridedex.interfaces.entities.ProfileEntity;
import com.pridedex.interfaces.entities.ShortVideoEntity;
import com.pridedex.interfaces.entities.TaskResponse;
import com.pridedex.interfaces.entities.VoiceAuditEntity;

import java.util.List;

/** The profile edit screen, as IInfoEditPresenter sees it. */
public interface IInfoEditActivity {
  void onProfileResponse(boolean success, ProfileEntity profile, String message);

  void onClientResponse(boolean success, ClientEntity client, String message);

  void onUploadAvatar(boolean success, String message);

  void onCoverUpdate(List<CoverEntity> albumList);

  /** Whether novice tasks are left; asked before the page closes. */
  void onIsTaskNovice(boolean state);

  void closeCurrentPage();

  void onVoiceAutographStatus(VoiceAuditEntity data);

  void onNoviceTask(TaskResponse tasks);

  /** The user's short videos, for the short video row. */
  void onShortVideo(List<ShortVideoEntity.ShortVideo> videos);
}
