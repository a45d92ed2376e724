// Stand-in for the app's backend (MembersApi, .../web/api/rest/), which can't be had here: a small
// working server on 127.0.0.1 that answers the endpoints the app's screens call. Every answer is
// computed from the request and data.json: the member comes from the Authorization token (or the
// card number sent), lists are paged, notification read flags change the unread count, and QR codes
// carry the card and push id and expire. No npm packages.
'use strict';
const http = require('http');
const zlib = require('zlib');
const crypto = require('crypto');
const fs = require('fs');
const path = require('path');

const data = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const PREFIX = '/web/api/rest/01.00/members/';

let nextNotificationId = 1;
for (const member of data.members) {
  for (const notification of member.notifications) notification.notificationId = nextNotificationId++;
}

function memberOf(req, body) {
  const token = req.headers['authorization'];
  return data.members.find((m) => token && m.accessToken === token)
    || data.members.find((m) => body && body.cardNumber && m.cardNumber === body.cardNumber);
}

function absolute(req, url) {
  return url && url.startsWith('/') ? `http://${req.headers.host}${url}` : url;
}

function page(list, body) {
  const perPage = Math.max(1, Number(body.perPage) || 10);
  const from = Math.max(0, Number(body.page) || 0) * perPage;
  return list.slice(from, from + perPage);
}

function unreadOf(member) {
  return member.notifications.filter((n) => !n.read).length;
}

// "06:00-22:00 x6, closed" opens Monday to Saturday and closes Sunday (dayOfWeek 1 is Monday).
function workingHours(spec) {
  const days = [];
  for (const part of spec.split(',').map((p) => p.trim())) {
    const [hours, times] = part.split(' x');
    for (let i = 0; i < Number(times || 1); i++) {
      const [openTime, closeTime] = hours === 'closed' ? [null, null] : hours.split('-');
      days.push({ dayOfWeek: days.length + 1, openTime, closeTime });
    }
  }
  return days;
}

function voucherPreview(req, voucher) {
  const { detail, ...preview } = voucher;
  return { ...preview, bannerUrl: absolute(req, preview.bannerUrl) };
}

function withImages(req, object) {
  const result = {};
  for (const [key, value] of Object.entries(object)) {
    result[key] = /Url$/.test(key) && typeof value === 'string' ? absolute(req, value) : value;
  }
  return result;
}

const handlers = {
  initHomePage(req, body, member) {
    return {
      success: true,
      customerData: { cardNumber: member.cardNumber, ...member.customerData },
      loyaltyCardData: member.loyaltyCardData,
      disclaimerData: { accepted: member.disclaimerAccepted },
      notificationData: { unread: unreadOf(member) },
    };
  },
  fetchBenefitInfoTableByCountry() {
    const table = data.bonusTable;
    return {
      success: true,
      data: {
        id: table.id, ordinal: 1, countryCode: table.countryCode,
        benefitInfoTableDataList: table.rows.map((row, i) => ({
          ordinal: i + 1,
          benefitInfoTableDataCellList: row.map((value, j) => ({ ordinal: j + 1, value })),
        })),
      },
    };
  },
  fetchBannerByType(req, body) {
    const banners = data.banners.filter((b) => b.bannerType === body.bannerType);
    return { success: true, data: banners.map((b) => ({ imageUrl: absolute(req, b.imageUrl), linkUrl: b.linkUrl })) };
  },
  fetchDisclaimer() {
    return { success: true, disclaimerText: data.disclaimerHtml };
  },
  userPromotionVouchers(req, body, member) {
    const vouchers = data.promotionVouchers.filter((v) => member.promotionVoucherIds.includes(v.promotionVoucherPreviewId));
    return { success: true, voucherData: vouchers.map((v) => voucherPreview(req, v)) };
  },
  userPromotionVoucherDetail(req, body, member) {
    const voucher = data.promotionVouchers.find((v) => v.promotionVoucherPreviewId === body.promotionVoucherPreviewId
      && member.promotionVoucherIds.includes(v.promotionVoucherPreviewId));
    if (!voucher) return { success: false };
    const collected = (data.memberCoupons[member.cardNumber] || {})[voucher.promotionVoucherPreviewId] || 0;
    const detail = withImages(req, voucher.detail);
    return {
      success: true,
      voucherDetailData: {
        ...detail,
        ...voucherPreview(req, voucher),
        collectedCouponsCount: Math.min(collected, detail.couponsToCollect),
        collectedVouchersCount: Math.floor(collected / detail.couponsToCollect),
      },
    };
  },
  fetchProductsForFilter() {
    return { success: true, productsForFilter: data.products };
  },
  petrolStationsFullData() {
    return { success: true, petrolStations: data.stations.map((s) => ({ ...s, workingHours: workingHours(s.workingHours) })) };
  },
  'virtualcard/generateQrCode'(req, body, member) {
    if (!body.pushRegId || body.cardNumber !== member.cardNumber) return { success: false };
    const expiresAt = Math.floor(Date.now() / 1000) + data.qrCodeLifetimeInSeconds;
    const nonce = crypto.randomBytes(6).toString('hex');
    return { success: true, qrCode: `NISVC|${member.cardNumber}|${body.pushRegId}|${expiresAt}|${nonce}`, qrCodeExpiration: data.qrCodeLifetimeInSeconds };
  },
  loyaltyTransactions(req, body, member) {
    const newestFirst = [...member.transactions].sort((a, b) => b.transactionDate.localeCompare(a.transactionDate));
    return { success: true, transactions: page(newestFirst, body) };
  },
  userCoupons(req, body, member) {
    return { success: true, coupons: member.coupons.map((c) => withImages(req, c)) };
  },
  userVouchers(req, body, member) {
    return { success: true, vouchers: member.vouchers.map((v) => withImages(req, v)) };
  },
  userNotifications(req, body, member) {
    const newestFirst = [...member.notifications].sort((a, b) => b.notificationId - a.notificationId);
    return { success: true, notifications: page(newestFirst, body).map((n) => withImages(req, n)), unread: unreadOf(member) };
  },
  saveNotification(req, body, member) {
    let notification = body.braroTroMessageId && member.notifications.find((n) => n.braroTroMessageId === body.braroTroMessageId);
    if (!notification) {
      notification = { ...body, notificationId: nextNotificationId++, read: false };
      member.notifications.push(notification);
    }
    return { success: true, notificationId: notification.notificationId, read: notification.read, unread: unreadOf(member) };
  },
  readNotification(req, body, member) {
    const notification = member.notifications.find((n) => n.notificationId === body.notificationId);
    if (!notification) return { success: false };
    notification.read = true;
    return { success: true, notificationId: notification.notificationId, read: true, unread: unreadOf(member) };
  },
};

// A solid PNG of the colour data.json gives the image, 160 x 80 pixels.
function png(hex) {
  const [r, g, b] = [1, 3, 5].map((i) => parseInt(hex.substr(i, 2), 16));
  const width = 160;
  const height = 80;
  const row = Buffer.alloc(1 + width * 3);
  for (let x = 0; x < width; x++) row.set([r, g, b], 1 + x * 3);
  const raw = Buffer.concat(Array(height).fill(row));
  const chunk = (type, body) => {
    const length = Buffer.alloc(4);
    length.writeUInt32BE(body.length);
    const crc = Buffer.alloc(4);
    crc.writeUInt32BE(zlib.crc32(Buffer.concat([Buffer.from(type), body])));
    return Buffer.concat([length, Buffer.from(type), body, crc]);
  };
  const header = Buffer.alloc(13);
  header.writeUInt32BE(width, 0);
  header.writeUInt32BE(height, 4);
  header.set([8, 2, 0, 0, 0], 8);
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', header),
    chunk('IDAT', zlib.deflateSync(raw)), chunk('IEND', Buffer.alloc(0))]);
}

function send(res, status, type, body) {
  res.writeHead(status, { 'Content-Type': type, 'Content-Length': Buffer.byteLength(body) });
  res.end(body);
}

const server = http.createServer((req, res) => {
  const image = req.method === 'GET' && /^\/images\/([\w-]+)\.png$/.exec(req.url);
  if (image) {
    const colour = data.images[image[1]];
    return colour ? send(res, 200, 'image/png', png(colour)) : send(res, 404, 'text/plain', 'not found');
  }
  const handler = req.method === 'POST' && req.url.startsWith(PREFIX) && handlers[req.url.slice(PREFIX.length)];
  if (!handler) return send(res, 404, 'application/json', JSON.stringify({ success: false }));
  let text = '';
  req.on('data', (part) => { text += part; });
  req.on('end', () => {
    let body = {};
    try {
      body = text ? JSON.parse(text) : {};
    } catch (e) {
      return send(res, 400, 'application/json', JSON.stringify({ success: false }));
    }
    const member = memberOf(req, body);
    const answer = member ? handler(req, body, member) : { success: false };
    send(res, 200, 'application/json', JSON.stringify(answer));
  });
});

const port = Number(process.env.PORT || process.argv[2] || 8089);
server.listen(port, '127.0.0.1', () => console.log(`stub backend listening on http://127.0.0.1:${port}${PREFIX}`));
