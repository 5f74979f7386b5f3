/*
 * Routes deep-link URIs to team, tournament, player, transfer-rumor or article screens, checking
 * first whether the content needs a purchase. handleUri normalizes the URI and dispatches on its
 * text to one of the private open methods. Player, article and transfer-rumor lookups finish
 * asynchronously in PlayerLookupCallback, PageLookupCallback and TransferRumorCallback. Outcomes
 * reach the NavigationCallback in three forms: onUriSelected on success, onPurchaseRequested(true)
 * for paid content, and onPurchaseRequested(false) when the link cannot be resolved.
 */
package com.allevo.ranmagazin.util;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.allevo.ranmagazin.data.CollectionRepository;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerWithTeamId;

import java.util.ArrayList;
import java.util.List;

public class DeepLinkHandler {

  /**
   * isPurchased lets paid content open directly; autoUpdate is only passed on to the collection
   * load in the article path.
   */
  public static void handleUri( Uri uri, final Context context, final boolean isPurchased, final boolean autoUpdate, final NavigationCallback callback ) {
    if ( uri == null ) {
      callback.onPurchaseRequested( false );
      return;
    }

    // Spaces are stripped from the whole string before reparsing, so open-team?id= 56 yields the
    // id 56.
    uri = Uri.parse( uri.toString().replace( " ", "" ) );

    // Android's Uri throws UnsupportedOperationException from getQueryParameter on opaque URIs
    // such as mailto:x, so those are rejected before any handler reads parameters.
    if ( !uri.isHierarchical() ) {
      callback.onPurchaseRequested( false );
      return;
    }

    // Matching is by substring anywhere in the URI and is tested in this order, so a URI
    // containing both open-team and open-article is treated as a team link.
    if ( uri.toString().contains( "open-team" ) ) { // example: open-team?id=56
      openTeam( uri, context, isPurchased, callback );
    }
    else if ( uri.toString().contains( "open-widget" ) ) { // example: open-widget?type=player&player1-id=111111
      String widgetType = uri.getQueryParameter( "type" );
      // A widget link with no type parameter, or with an unknown type in the default branch below,
      // cannot be routed.
      if ( widgetType == null ) {
        callback.onPurchaseRequested( false );
        return;
      }
      switch ( widgetType ) {

        // example: open-widget?type=tournament&team-id=61&tournament-id=...
        case "tournament":
          openTournament( uri, context, isPurchased, callback );
          break;

        // example: open-widget?type=player&player1-id=11625&player2-id=11044
        case "player":
          openPlayer( uri, context, isPurchased, callback );
          break;

        // example: open-widget?type=transfer-rumor&transfer-rumor-id=...
        case "transfer-rumor":
          openTransferRumor( uri, context, isPurchased, callback );
          break;

        default:
          callback.onPurchaseRequested( false );
      }
    }
    else if ( uri.toString().contains( "open-article" ) ) { // example: open-article?page=WeltmeisterArtikel/Italien-Abschied05
      openArticle( uri, context, isPurchased, autoUpdate, callback );
    }
    else {
      callback.onPurchaseRequested( false );
    }
  }

  private static void openTransferRumor( Uri uri, Context context, boolean isPurchased, final NavigationCallback callback ) {
    // article has been previously purchased
    if ( isPurchased ) {
      if ( uri == null ) {
        callback.onPurchaseRequested( false );
        return;
      }
      String transferId = uri.getQueryParameter( "transfer-rumor-id" );
      if ( transferId == null ) {
        callback.onPurchaseRequested( false );
      }
      else {
        // The request is asynchronous and TransferRumorCallback reports the outcome.
        ApiClientFactory.createRanService( context, true ).getTransfersDetails( transferId, new TransferRumorCallback(context, callback ) );
      }
    }
    else {
      // Unlike the team, player and article paths, no rumor opens without a purchase, and the
      // purchase prompt comes before the id is checked.
      callback.onPurchaseRequested( true );
    }
  }

  private static void openArticle( Uri uri, Context context, boolean isPurchased, boolean autoUpdate, final NavigationCallback callback ) {
    if ( uri == null ) {
      callback.onPurchaseRequested( false );
      return;
    }

    String articleId = uri.getQueryParameter( "page" );
    if ( articleId == null ) {
      callback.onPurchaseRequested( false );
    }
    else {
      // open-article?page=DVP-Int-WM-Lagerleben
      String pageName = articleId;
      String subPageName = null;

      // Only the first slash splits: WeltmeisterArtikel/Italien-Abschied05 gives page
      // WeltmeisterArtikel and sub page Italien-Abschied05, while a/b/c gives page a and sub page
      // b/c.
      boolean isSubPage = articleId.contains( "/" );
      if ( isSubPage ) {
        // open-article?page=WeltmeisterArtikel/Italien-Abschied05
        pageName = articleId.substring( 0, articleId.indexOf( "/" ) );
        subPageName = articleId.substring( articleId.indexOf( "/" ) + 1, articleId.length() );
      }

      // top level pages, purchased articles and public sub pages are opened
      if ( !isSubPage || isPurchased || pageName.equalsIgnoreCase( "WeltmeisterArtikel" ) || ( pageName.equalsIgnoreCase( "18-Stories-Main" ) && subPageName.equalsIgnoreCase( "team_56" ) ) ) {
        // Sub pages of WeltmeisterArtikel, and team_56 under 18-Stories-Main, open without a
        // purchase; subPageName is dereferenced only when isSubPage is true, so it is non-null
        // there.
        final String finalSubPageName = subPageName;
        // The collections are loaded first; PageLookupCallback then finds the page and, for a sub
        // page, refreshes it before opening.
        CollectionRepository.getInstance( context ).loadCollections( new PageLookupCallback(pageName, callback, isSubPage, context, finalSubPageName), autoUpdate);
      }
      else { // this is a paid article -> trigger purchase flow
        callback.onPurchaseRequested( true );
      }
    }
  }

  private static void openPlayer( Uri uri, Context context, boolean isPurchased, final NavigationCallback callback ) {
    if ( uri == null ) {
      callback.onPurchaseRequested( false );
      return;
    }

    String player1Id = uri.getQueryParameter( "player1-id" );
    String player2Id = uri.getQueryParameter( "player2-id" );

    // the first player must be identified, the second one is optional
    if ( player1Id == null ) {
      // Without player1-id nothing is looked up, even if player2-id is present.
      callback.onPurchaseRequested( false );
    }
    else {
      // The list holds player1 and then player2, each read as PlayerWithTeamId;
      // PlayerLookupCallback decides the purchase and the screen from the results.
      List<Pair<String, Class>> players = new ArrayList<>();
      players.add( new Pair<String, Class>( player1Id, PlayerWithTeamId.class ) );
      if ( player2Id != null ) {
        players.add( new Pair<String, Class>( player2Id, PlayerWithTeamId.class ) );
      }

      try {
        LocalDataSource.getInstance( context ).queryPairsAsync( players, new PlayerLookupCallback(isPurchased, callback, context, player2Id, player1Id) );
      }
      catch ( DataException e ) {
        // As a failed lookup in PlayerLookupCallback.onError.
        Logger.logException( "SPORTS_APP", e );
        callback.onPurchaseRequested( false );
      }
    }
  }

  private static void openTournament( Uri uri, Context context, boolean isPurchased, final NavigationCallback callback ) {
    if ( uri == null ) {
      callback.onPurchaseRequested( false );
      return;
    }

    String teamId = uri.getQueryParameter( "team-id" );
    String tournamentId = uri.getQueryParameter( "tournament-id" );
    if ( teamId == null || tournamentId == null ) {
      callback.onPurchaseRequested( false );
    }
    else {
      // tournament has been previously purchased or is public, open it
      if ( isPurchased || teamId.equalsIgnoreCase( "56" ) ) {
        // Team id 56 opens without a purchase. The screen is started here, so the callback gets a
        // null URI instead of one to open.
        AppUtils.openTeamWithTournament( context, teamId, tournamentId );
        callback.onUriSelected( null );
      }
      else { // this is a paid tournament -> trigger purchase flow
        callback.onPurchaseRequested( true );
      }
    }
  }

  private static void openTeam( Uri uri, Context context, boolean isPurchased, final NavigationCallback callback ) {
    if ( uri == null ) {
      callback.onPurchaseRequested( false );
      return;
    }

    String teamId = uri.getQueryParameter( "id" );
    if ( teamId == null ) {
      callback.onPurchaseRequested( false );
    }
    else {
      // team has been previously purchased or is public, open it
      if ( isPurchased || teamId.equalsIgnoreCase( "56" ) ) {
        // As in openTournament, team id 56 opens without a purchase and the callback gets a null
        // URI.
        AppUtils.openTeam( context, teamId );
        callback.onUriSelected( null );
      }
      else { // this is a paid team -> trigger purchase flow
        callback.onPurchaseRequested( true );
      }
    }
  }

}
