/*
 * Declares the shop calls, each keyed by user id: product lists in several shop types, a single
 * promotion pack, a game-currency purchase and a free unlimited-lives activation. setRootUrl and
 * setRestTemplate set the base address and the HTTP template the calls use.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.KingdomsProductDto;
import com.drabenex.kingdoms.dto.KingdomsProductListDto;
import com.drabenex.kingdoms.dto.PurchaseRequestDto;

import java.util.List;
import org.springframework.web.client.RestTemplate;

public interface ShopClient {

    /**
     * In ShopClient_ each path is appended to this value, which starts empty.
     */
    void setRootUrl(String rootUrl);

    void setRestTemplate(RestTemplate restTemplate);

    List<KingdomsProductListDto> getKingdomsProductListDefault(long userId, String marketType);

    List<KingdomsProductListDto> getMinishopProductList(long userId, String marketType, String minishopType);

    List<KingdomsProductListDto> getMinishopProductListV1(long userId, String marketType, String minishopType);

    List<KingdomsProductListDto> getKingdomsProductListHardCurrency(long userId, String marketType);

    KingdomsProductDto getProductPackById(long userId, String productId, String marketType);

    void purchaseProductWithGameCurrency(long userId, String marketType, PurchaseRequestDto purchaseRequestDto);

    void activateTemporaryFreeUnlimitedLives(long userId);
}
