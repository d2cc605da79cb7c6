/*
 * Stand-in for the NetEase IM SDK's TeamService (com.netease.nimlib.sdk.team): the teams of the logged-in
 * account. NIMClient.getService(TeamService.class) gives the in-process implementation.
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface TeamService {

	InvocationFuture<List<Team>> queryTeamList();
}
